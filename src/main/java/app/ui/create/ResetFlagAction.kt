/*
 * Callback that sets the held boolean state's value to false.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

internal class ResetFlagAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        this.state.value = false
    }
}
