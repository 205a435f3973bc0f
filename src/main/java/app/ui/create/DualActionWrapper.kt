/*
 * Passes the dismiss and confirm callbacks unchanged to exitCreateDialog and adds no other
 * behavior.
 */
package app.ui.create

import androidx.compose.runtime.Composable

@Composable
fun DualActionWrapper(
    dismissAction: () -> Unit,
    confirmAction: () -> Unit
) {
    exitCreateDialog(
        onDismiss = dismissAction,
        onConfirm = confirmAction
    )
}
