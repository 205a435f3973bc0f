/*
 * Text-change callback that writes each new string straight into the shared state.
 */
package profile

import androidx.compose.runtime.MutableState

class SetStateTextAction(private val state: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        state.value = p1
    }
}
