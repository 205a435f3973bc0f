/*
 * A Function0 that sets the held boolean state to false on each call.
 */
package app.story.ui

import androidx.compose.runtime.MutableState

class ResetFlagState(private val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
