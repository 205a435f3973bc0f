/*
 * Click handler that sets the shared visibility state to false before running the callback.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

internal class DismissClick(
    private val onConfirm: () -> Unit,
    private val visibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
        onConfirm()
    }
}
