/*
 * Click action that sets the given state to false and then runs onAction, in that order.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

class ResetFlagAndRunAction(
    private val onAction: () -> Unit,
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
        onAction()
    }
}
