/*
 * Stores every received string as the state's value, replacing the earlier text.
 */
package profile

import androidx.compose.runtime.MutableState

class SetStateTextListener(private val state: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        state.value = p1
    }
}
