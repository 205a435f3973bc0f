/*
 * Handles MediaPlayer errors for different owners, chosen by kind. Kinds 0 and 1 cast the owner to
 * VoiceDetailViewModel and set an error message, and kind 0 also clears isPlaying. Any other kind
 * casts the owner to AudioPlayerHolder and clears its playing flag.
 */
package app.voice.ui

import app.i18n.localize
import android.media.MediaPlayer
import app.ui.components.AudioPlayerHolder
import com.quarero.ui.screens.voice.VoiceDetailViewModel
import kotlinx.coroutines.flow.update

/** 播放错误 */
class VoiceDetailErrorListener(private val owner: Any, private val kind: Int) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        // The owner must match the kind, or the cast throws.
        when (kind) {
            0 -> {
                val model = owner as VoiceDetailViewModel
                model.uiState.update { it.copy(isPlaying = false, errorMessage = localize("播放失败")) }
            }
            1 -> {
                val model = owner as VoiceDetailViewModel
                model.uiState.update { it.copy(errorMessage = localize("音频加载失败")) }
            }
            else -> {
                val holder = owner as AudioPlayerHolder
                holder.playing.value = false
            }
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true
    }
}
