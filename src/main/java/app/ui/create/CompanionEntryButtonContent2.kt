/*
 * Draws a text button with a localized label in the secondary text color; clicking it hides the
 * companion entry through visibleState and then dismisses it on the view model.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.theme.AppColors
import com.quarero.ui.screens.create.CompanionEntryViewModel

@Composable
private fun CompanionEntryButtonContent2(viewModel: CompanionEntryViewModel, visibleState: MutableState<Boolean>) {
    // A new dismiss action is built on each recomposition, so it holds the current viewModel and
    // visibleState.
    TextButton(
        onClick = CompanionEntryDismissAction2(viewModel, visibleState),
        content = { Text(localize("稍后再说"), color = AppColors.textSecondary) }
    )
}
