/*
 * Flips a nullable Int state: null or nonzero becomes 0, and 0 becomes null.
 */
package profile

import androidx.compose.runtime.MutableState

internal class ToggleIntState(
    private val state: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        val current = state.value
        state.value = if (current == null || current != 0) 0 else null
    }
}
