/*
 * Click handler that sets the shared Boolean state to false.
 */
package app.ui.home

import androidx.compose.runtime.MutableState

internal class SetStateFalseAction(
    val showState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showState.value = false
    }
}
