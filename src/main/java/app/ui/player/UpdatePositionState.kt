/*
 * Callback that writes the reported position and duration into the UI state in a single copy, so
 * the two fields are updated together.
 */
package app.ui.player

import com.quarero.ui.screens.player.PlayerViewModel

private class UpdatePositionState(private val viewModel: PlayerViewModel) : (Long, Long) -> Unit {
    override fun invoke(position: Long, duration: Long) {
        viewModel._uiState.value = viewModel._uiState.value.copy(
            currentPosition = position,
            duration = duration
        )
    }
}
