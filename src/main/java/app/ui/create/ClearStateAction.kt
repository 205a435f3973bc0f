/*
 * Callable that sets the shared Boolean state to false on every call.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

class ClearStateAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
