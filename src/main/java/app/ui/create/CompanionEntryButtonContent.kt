/*
 * Draws a text button that runs DismissQuotaAlertRef, built around the view model, when clicked,
 * and takes its label from a shared content lambda.
 */
package app.ui.create

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.quarero.ui.screens.create.CompanionEntryViewModel

class CompanionEntryButtonContent(
    val viewModel: CompanionEntryViewModel,
) {

    @Composable
    operator fun invoke() {
        TextButton(
            onClick = DismissQuotaAlertRef(viewModel),
            content = CompanionEntryScreenSingletons.textButtonContent
        )
    }
}
