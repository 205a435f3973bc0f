/*
 * Holds the recording screen's whole UI state as one immutable value. It covers the sample text
 * and recording progress, the name and relation form, cloning and upload progress, preview
 * playback, the coin balance check, and the error and success flags. Callers replace the state
 * through copy and change only the fields they touch, as loadSampleText does with sampleText.
 */
package app.voice.ui

import android.net.Uri
import com.quarero.data.model.VoiceModel
import com.quarero.data.model.response.SampleText

data class VoiceRecordingUiState(
    // ========== 录制相关状态 =========
    val sampleText: SampleText? = null,
    val isRecording: Boolean = false,
    val duration: Double = 0.0,
    val recordingUri: Uri? = null,

    // ========== 表单相关状态 =========
    val voiceName: String = "",
    val relation: String = "",

    // ========== 克隆相关状态 =========
    val cloningProgress: Double = 0.0,
    val isCloning: Boolean = false,
    val isUploading: Boolean = false,
    val showCloningProgress: Boolean = false,
    val cloningStatus: String = "",
    val clonedModel: VoiceModel? = null,

    // ========== 预览相关状态 =========
    val isPlayingPreview: Boolean = false,
    val previewProgress: Double = 0.0,

    // ========== 金币相关状态 =========
    val currentBalance: Int = 0,
    val coinsNeeded: Int = 0,
    val showInsufficientCoinAlert: Boolean = false,
    val showSuccess: Boolean = false,
    val errorMessage: String? = null,

    // ========== 名称编辑状态 =========
    val hasUserEditedName: Boolean = false
)
