/*
 * Starts a MediaPlayer once its asynchronous prepare completes and marks the owner as playing;
 * kind 0 treats the owner as AudioPlayerHolder, and any other value treats it as
 * VoiceDetailViewModel.
 */
package app.ui.components

import android.media.MediaPlayer
import androidx.lifecycle.viewModelScope
import app.voice.ui.ProgressTrackingCoroutine
import com.quarero.ui.screens.voice.VoiceDetailViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// A custom SAM class implementation for MediaPlayer.OnPreparedListener
class PreparedListener(
    private val owner: Any,
    private val kind: Int
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        when (kind) {
            0 -> {
                // From AudioPlayerHolder
                val holder = owner as AudioPlayerHolder
                mp.start()
                holder.playing.value = true
            }
            else -> {
                // From VoiceDetailViewModel
                val viewModel = owner as VoiceDetailViewModel
                mp.start()
                viewModel.uiState.update { it.copy(isPlaying = true, isLoading = false) }
                // 启动进度跟踪
                viewModel.playJob?.cancel()
                // The previous playJob is cancelled first so each view model keeps a single
                // tracking coroutine, and launching it in viewModelScope ends it when the view
                // model is cleared.
                viewModel.playJob = viewModel.viewModelScope.launch(block = ProgressTrackingCoroutine(viewModel, null))
            }
        }
    }
}
