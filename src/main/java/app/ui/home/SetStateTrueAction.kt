/*
 * Click handler that sets the shared Boolean state to true.
 */
package app.ui.home

import androidx.compose.runtime.MutableState

internal class SetStateTrueAction(
    val showState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showState.value = true
    }
}
