/*
 * Clears the boolean state before running the callback, so by the time the callback runs it
 * already sees the flag as false.
 */
package app.story.ui

import androidx.compose.runtime.MutableState

class ResetFlagAndInvoke(
    private val callback: () -> Unit,
    private val state: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        state.value = false
        callback()
    }
}
