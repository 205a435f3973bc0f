/*
 * A dismiss callback that hides the view and resets the selected tag to null. It does this only if
 * the visibility flag captured at construction was false.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

internal class ClearSelectionOnDismiss(
    private val wasVisible: Boolean,
    private val visibleState: MutableState<Boolean>,
    private val selectedTagState: MutableState<Long?>,
) : () -> Unit {
    override fun invoke() {
        if (!wasVisible) {
            visibleState.value = false
            selectedTagState.value = null
        }
    }
}
