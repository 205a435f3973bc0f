/*
 * When asynchronous preparation finishes, stores the player's duration in uiState as whole
 * seconds; for example, 12800 ms becomes 12.
 */
package app.voice.ui

import android.media.MediaPlayer
import com.quarero.ui.screens.voice.VoiceDetailViewModel
import kotlinx.coroutines.flow.update

/** 播放器准备完成 */
class VoiceDetailPreparedListener(private val viewModel: VoiceDetailViewModel) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?): Unit {
        viewModel.uiState.update { it.copy(duration = mp!!.getDuration().toLong() / 1000) }
    }
}
