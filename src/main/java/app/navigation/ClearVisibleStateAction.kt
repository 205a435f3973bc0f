/*
 * Callback that sets the shared mutable boolean state to false on each call.
 */
package app.navigation

import androidx.compose.runtime.MutableState

class ClearVisibleStateAction(
    private val visibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
