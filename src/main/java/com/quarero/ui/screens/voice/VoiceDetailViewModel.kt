/*
 * Plays a voice model's sample for the detail screen and mirrors playback in a StateFlow.
 * togglePlayback either pauses or builds a new MediaPlayer that is prepared asynchronously, with
 * prepared and error listener objects that receive this view model. releasePlayer tears the player
 * down and resets the progress fields. It runs before each new player is built, when playback
 * completes, and when the view model is cleared.
 */
package com.quarero.ui.screens.voice

import android.media.MediaPlayer
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.asStateFlow
import app.ui.components.PreparedListener
import app.voice.ui.VoiceDetailErrorListener
import app.voice.ui.VoiceDetailUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import repository.VoiceRepository

class VoiceDetailViewModel(
    internal val voiceRepository: VoiceRepository
) : ViewModel() {
    
    private val _uiState = MutableStateFlow(VoiceDetailUiState())
    internal val uiState: MutableStateFlow<VoiceDetailUiState> get() = _uiState
    val uiStateFlow: StateFlow<VoiceDetailUiState> = _uiState.asStateFlow()

    internal var player: MediaPlayer? = null
    internal var playJob: Job? = null

    /** Pauses while playing; otherwise plays the sample from the start, prepared anew. */
    fun togglePlayback() {
        // Pausing keeps the player object, and only the flag is cleared.
        if (_uiState.value.isPlaying) {
            player?.pause()
            _uiState.update { it.copy(isPlaying = false) }
            return
        }
        // Nothing happens until a voice model is loaded into the state.
        val model = _uiState.value.voiceModel ?: return
        // Any paused or earlier player is released, and progress is reset, before the new one is
        // created.
        releasePlayer()
        player = MediaPlayer().apply {
            setOnPreparedListener(PreparedListener(this@VoiceDetailViewModel, 1))
            setOnErrorListener(VoiceDetailErrorListener(this@VoiceDetailViewModel, 0))
            setOnCompletionListener { releasePlayer() }
            // sampleAudioUrl is used first, and voiceSampleUrl only when it is null.
            setDataSource(model.sampleAudioUrl ?: model.voiceSampleUrl)
            prepareAsync()
        }
    }

    fun releasePlayer() {
        player?.apply { if (isPlaying) stop(); release() }
        player = null
        // Cancels the progress job as well, so that no updates follow the reset.
        playJob?.cancel()
        _uiState.update { it.copy(isPlaying = false, playbackProgress = 0f, currentTime = 0L) }
    }

    override fun onCleared() {
        super.onCleared()
        releasePlayer()
        playJob?.cancel()
    }
}
