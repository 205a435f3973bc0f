/*
 * Click action whose only effect is setting the given state to false.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

class SetFalseAction(
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
