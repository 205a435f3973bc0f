/*
 * A function object that flips the given Boolean state each time it is invoked.
 */
package app.feature.story

import androidx.compose.runtime.MutableState

class ToggleStateAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
