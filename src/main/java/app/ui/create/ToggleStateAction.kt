/*
 * Callable that flips the shared Boolean state on every invoke.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

class ToggleStateAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
