/*
 * Callback that copies the received playing flag into the UI state's isPlaying field.
 */
package app.ui.player

import com.quarero.ui.screens.player.PlayerViewModel

private class UpdateBooleanState(private val viewModel: PlayerViewModel) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel._uiState.value = viewModel._uiState.value.copy(isPlaying = value)
    }
}
