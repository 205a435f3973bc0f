/*
 * Keeps the confirm and dismiss callbacks so that invoking this object draws AsyncSynthesisDialog
 * again with them.
 */
package app.ui.create

import androidx.compose.runtime.Composable

class TwoActionRecompose(
    val changed: Int,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
) {

    // Re-runs the dialog with the captured callbacks
    @Composable
    operator fun invoke() {
        AsyncSynthesisDialog(
            onConfirm = onConfirm,
            onDismiss = onDismiss
        )
    }
}
