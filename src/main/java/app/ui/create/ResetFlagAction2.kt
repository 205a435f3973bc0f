/*
 * Function object that resets the held Boolean state to false on each call.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

class ResetFlagAction2(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { state.value = false }
}
