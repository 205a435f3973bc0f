/*
 * Starts playback when autoPlay is true: sets state to true, calls viewModel.autoPlay(), then
 * setIsLoading; otherwise does nothing.
 */
package app.ui.player

import androidx.compose.runtime.MutableState
import com.quarero.ui.screens.player.PlayerViewModel

/** 需要自动播放时开始播放 */
suspend fun AutoPlayEffect(
    autoPlay: Boolean,
    viewModel: PlayerViewModel,
    setIsLoading: () -> Unit,
    state: MutableState<Boolean>,
) {
    if (autoPlay) {
        state.value = true
        viewModel.autoPlay()
        setIsLoading()
    }
}
