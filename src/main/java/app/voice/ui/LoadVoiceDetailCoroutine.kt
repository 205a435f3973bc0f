/*
 * Loads one voice model into uiState. When the model has an audio URL, it also creates a
 * MediaPlayer for it. Preparation runs asynchronously: the prepared listener records the duration,
 * and the error listener with kind 1 sets a load-failure message.
 */
package app.voice.ui

import app.i18n.localize
import android.media.MediaPlayer
import com.quarero.ui.screens.voice.VoiceDetailViewModel
import kotlinx.coroutines.flow.update

/** 加载声音模型详情 */
suspend fun VoiceDetailViewModel.loadVoiceDetail(voiceId: String): Unit {
    uiState.update { it.copy(isLoading = true, errorMessage = null) }
    val result = voiceRepository.getVoiceModel(voiceId)
    result.fold(
        onSuccess = { model ->
            uiState.update { it.copy(isLoading = false, voiceModel = model) }
            val audioUrl = model.sampleAudioUrl ?: model.voiceSampleUrl
            if (audioUrl.isNotEmpty()) {
                // The URL prefers sampleAudioUrl over voiceSampleUrl. Any exception during player
                // setup is swallowed, which leaves player unassigned and shows no message.
                try {
                    val player = MediaPlayer()
                    player.setDataSource(audioUrl)
                    player.prepareAsync()
                    player.setOnPreparedListener(VoiceDetailPreparedListener(this))
                    player.setOnErrorListener(VoiceDetailErrorListener(this, 1))
                    // Kept on the view model so that trackProgress can read position and duration
                    // from it.
                    this.player = player
                } catch (e: Exception) {}
            }
        },
        onFailure = { error ->
            uiState.update { it.copy(
                isLoading = false,
                errorMessage = error.message ?: localize("加载失败")
            ) }
        }
    )
}
