/*
 * Dismiss button whose click clears the view model's last error through DismissQuotaAlertAction.
 * Its label content is the shared CreateTabSingletons.dismissLabel, not one built in each
 * composition.
 */
package app.ui.create

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.quarero.ui.screens.create.CreateViewModel

class DismissButtonContent(
    val viewModel: CreateViewModel,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = DismissQuotaAlertAction(viewModel),
            content = CreateTabSingletons.dismissLabel
        )
    }
}
