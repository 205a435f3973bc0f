package com.quarero.ui.screens.voice

import android.media.MediaPlayer
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.asStateFlow
import app.voice.ui.VoiceDetailUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import repository.VoiceRepository

class VoiceDetailViewModel(
    private val voiceRepository: VoiceRepository
) : ViewModel() {
    
    private val _uiState = MutableStateFlow(VoiceDetailUiState())
    val uiStateFlow: StateFlow<VoiceDetailUiState> = _uiState.asStateFlow()

    private var player: MediaPlayer? = null
    private var playJob: Job? = null

    /**
     * Also resets progress and time to zero so a later play starts from a clean state.
     */
    fun releasePlayer() {
        player?.apply { if (isPlaying) stop(); release() }
        player = null
        playJob?.cancel()
        _uiState.update { it.copy(isPlaying = false, playbackProgress = 0f, currentTime = 0L) }
    }

    override fun onCleared() {
        super.onCleared()
        // releasePlayer already cancels playJob; the second cancel is harmless because cancelling
        // a finished job does nothing.
        releasePlayer()
        playJob?.cancel()
    }
}
