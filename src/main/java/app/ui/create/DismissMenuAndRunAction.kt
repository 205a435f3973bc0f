/*
 * Click action that sets the state to false before running onAction, so the callback already sees
 * it cleared.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

class DismissMenuAndRunAction(
    private val onAction: () -> Unit,
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
        onAction()
    }
}
