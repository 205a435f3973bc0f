/*
 * A no-argument callback that hides a view and clears its start time by resetting both states,
 * then runs onDone.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

class ClearStateAndRun(
    private val onDone: () -> Unit,
    private val isVisibleState: MutableState<Boolean>,
    private val startTimeState: MutableState<Long?>
) : () -> Unit {
    override fun invoke() {
        isVisibleState.value = false
        startTimeState.value = null
        onDone()
    }
}
