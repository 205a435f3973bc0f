/*
 * Click action that calls setBooleanState(false) on the given state and then runs onConfirm, so
 * the state is set first.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

class DismissAndInvokeAction2(
    private val onConfirm: () -> Unit,
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visibleState.setBooleanState(false)
        onConfirm()
    }
}
