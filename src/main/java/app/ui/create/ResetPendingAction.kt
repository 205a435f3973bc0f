/*
 * Builds a callback that hides the dialog and clears the selected id.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

internal fun ResetPendingAction(
    showDialog: MutableState<Boolean>,
    selectedId: MutableState<Long?>
): () -> Unit {
    return {
        showDialog.value = false
        selectedId.value = null
    }
}
