/*
 * Immutable snapshot of the voice-cloning screen's state, replaced through copy by the recording
 * timer, sample loader and cloning poller.
 */
package app.voice.ui

import app.i18n.localize
import com.quarero.data.model.VoiceModel
import java.io.File

/**
 * recordingDuration counts whole seconds from the recording timer; cloningProgress stays at 99 or
 * below during polling and becomes 100 only on success.
 */
data class VoiceCloneUiState(
    val isLoading: Boolean = false,
    val sampleText: String = localize("正在加载朗读内容..."),
    val isRecording: Boolean = false,
    val recordingDuration: Int = 0,
    val audioLevel: Float = 0f,
    val recordedFile: File? = null,
    val voiceName: String = localize("妈妈的声音"),
    val selectedRelation: String = localize("妈妈"),
    val isUploading: Boolean = false,
    val cloningProgress: Int = 0,
    val isCloning: Boolean = false,
    val showSuccess: Boolean = false,
    val clonedModel: VoiceModel? = null,
    val errorMessage: String? = null,
    val isPreviewPlaying: Boolean = false,
    val hasPermission: Boolean = false,
    val showInsufficientCoinAlert: Boolean = false,
    val currentBalance: Int = 0,
    val coinsNeeded: Int = 0,
    val hasUserEditedName: Boolean = false
)
