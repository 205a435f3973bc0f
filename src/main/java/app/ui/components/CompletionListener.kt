/*
 * Resets playback state when a MediaPlayer finishes, for one of three owners picked by kind: 0
 * treats the owner as AudioPlayerHolder, 1 as VoiceCloneViewModel, and any other value as
 * VoiceDetailViewModel.
 */
package app.ui.components

import android.media.MediaPlayer
import com.quarero.ui.screens.voice.VoiceCloneViewModel
import com.quarero.ui.screens.voice.VoiceDetailViewModel
import kotlinx.coroutines.flow.update

// A custom SAM class implementation for MediaPlayer.OnCompletionListener
class CompletionListener(
    private val owner: Any,
    private val kind: Int
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer) {
        // The kind must match the owner's real type; a mismatch is not caught at construction and
        // fails with a ClassCastException only when playback completes.
        when (kind) {
            0 -> {
                // From AudioPlayerHolder
                val holder = owner as AudioPlayerHolder
                holder.playing.value = false
            }
            1 -> {
                // From VoiceCloneViewModel
                val viewModel = owner as VoiceCloneViewModel
                viewModel.uiState.update { it.copy(playingVoiceId = null, isPlaying = false) }
            }
            else -> {
                // From VoiceDetailViewModel
                val viewModel = owner as VoiceDetailViewModel
                viewModel.uiState.update { it.copy(isPlaying = false, progress = 0f, currentPosition = 0L) }
                // Cancelling playJob stops the job that PreparedListener launches once the player
                // is prepared.
                viewModel.playJob?.cancel()
            }
        }
    }
}
