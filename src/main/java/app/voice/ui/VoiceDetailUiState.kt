/*
 * Immutable snapshot of the voice detail screen, replaced via copy by the loader, listeners,
 * progress loop and delete routine. isLoading starts true, and currentTime and duration hold whole
 * seconds.
 */
package app.voice.ui

import com.quarero.data.model.VoiceModel

data class VoiceDetailUiState(
    val isLoading: Boolean = true,
    val voiceModel: VoiceModel? = null,
    val errorMessage: String? = null,

    // Playback State
    val isPlaying: Boolean = false,
    val isLoadingAudio: Boolean = false,
    val playbackProgress: Float = 0f,
    val currentTime: Long = 0,
    val duration: Long = 0,

    // Delete State
    val isDeleting: Boolean = false,
    val deleteSuccess: Boolean = false
)
