/*
 * Callback that adds one to a shared integer Compose state each time it runs.
 */
package app.navigation

import androidx.compose.runtime.MutableState

/**
 * Function that increments the counter state
 */
internal class IncrementCounterAction(
    private val counterState: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        bottomNavScreens
        // The code reads and then writes, so a stored 5 becomes 6.
        val current = counterState.value
        counterState.value = current + 1
    }
}
