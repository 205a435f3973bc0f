/*
 * Callback that stores the current index in the UI state; hasPrevious is true only past the first
 * item, so index 0 gives false.
 */
package app.ui.player

import com.quarero.ui.screens.player.PlayerViewModel

private class UpdateIndexState(private val viewModel: PlayerViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.uiState.value = viewModel.uiState.value.copy(
            currentIndex = index,
            hasPrevious = index > 0
        )
    }
}
