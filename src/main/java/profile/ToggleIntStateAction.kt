/*
 * Toggles the selection between 1 and null: null becomes 1, 1 becomes null, and any other value,
 * such as 3, becomes 1.
 */
package profile

import androidx.compose.runtime.MutableState

internal class ToggleIntStateAction(
    private val selectedState: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        val current = selectedState.value
        selectedState.value = if (current == 1) null else 1
    }
}
