/*
 * Shows an accent-colored button that dismisses the view model's story quota alert and then runs
 * onConfirm.
 */
package app.ui.create

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import com.quarero.ui.screens.create.CompanionEntryViewModel
import app.theme.AppColors

@Composable
private fun ConfirmButton(
    viewModel: CompanionEntryViewModel,
    onConfirm: () -> Unit
) {
    // dismissStoryQuotaAlert returns before onConfirm starts, so the caller's action runs after
    // the dismissal call.
    Button(
        onClick = { viewModel.dismissStoryQuotaAlert(); onConfirm() },
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent),
        content = CompanionEntryScreenSingletons.buttonContent
    )
}
