/*
 * A click callback that hands its state and false to updateState.
 */
package app.story.ui

import androidx.compose.runtime.MutableState

private class DismissAction(
    val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        updateState(state, false)
    }
}
