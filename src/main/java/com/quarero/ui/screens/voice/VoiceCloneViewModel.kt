/*
 * Holds the state of the voice-cloning screen in a StateFlow, along with recorder, output file,
 * player and job handles kept as internal fields for helpers that receive this view model.
 * Construction starts loading the sample text. setRelation keeps the voice name in step with the
 * chosen relation, and cloneVoice hands the upload to a continuation. Server messages about
 * insufficient credits are turned into a coin alert. onCleared releases the media objects and
 * cancels any running jobs.
 */
package com.quarero.ui.screens.voice

import app.i18n.localize
import android.Manifest
import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.asStateFlow
import app.voice.ui.VoiceCloneUiState
import app.voice.ui.VoiceCloneUploadContinuation
import app.voice.ui.loadSampleText
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.SubscriptionRepository
import repository.VoiceRepository
import app.preferences.StringFormatter
import java.io.File

class VoiceCloneViewModel(
    internal val voiceRepository: VoiceRepository,
    internal val subscriptionRepository: SubscriptionRepository,
    internal val context: Context
) : ViewModel() {

    internal val _uiState = MutableStateFlow(VoiceCloneUiState())
    /**
     * Internal alias that exposes the mutable flow itself, while uiStateFlow offers read-only
     * access to the same state.
     */
    internal val uiState: MutableStateFlow<VoiceCloneUiState> get() = _uiState
    val uiStateFlow: StateFlow<VoiceCloneUiState> = _uiState.asStateFlow()

    internal var recorder: MediaRecorder? = null
    internal var outputFile: File? = null
    internal var player: MediaPlayer? = null
    internal var recordJob: Job? = null
    internal var previewJob: Job? = null

    companion object {
        val SAMPLE_TEXT =
            localize("亲爱的宝贝，我是你的家人。今天我们用温柔的声音，讲一个关于勇气和爱的故事。希望你每次听到这段声音，都能感受到安心和陪伴。")

        val PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)

        /**
         * A blank or whitespace-only nickname gets the fixed default name; any other nickname is
         * trimmed and then put into the format template.
         */
        private fun buildVoiceName(nickname: String): String {
            val trimmedNickname = nickname.trim()
            return if (trimmedNickname.isEmpty()) localize("我的声音") else StringFormatter.format("%s的声音", trimmedNickname)
        }

        internal fun handleInsufficientCredits(model: VoiceCloneViewModel, message: String?): Boolean {
            // Returns false for a null or blank message, or for one that contains neither the
            // localized phrase nor "insufficient" in any case; && binds tighter than ||, so either
            // match is enough.
            if (message.isNullOrBlank() || !message.contains(localize("故事币不足")) && !message.contains("insufficient", ignoreCase = true)) return false
            // Clears the busy flags and the error so that only the alert shows. For example,
            // coinsNeeded 0 becomes 10, while 25 stays 25.
            model._uiState.update { state ->
                // Falls back to 10 coins when the required amount is not known yet
                state.copy(
                    isCloning = false,
                    isUploading = false,
                    errorMessage = null,
                    showInsufficientCoinAlert = true,
                    coinsNeeded = state.coinsNeeded.takeIf { it > 0 } ?: 10
                )
            }
            // True tells the caller that the message was handled as an insufficient-credit case.
            return true
        }
    }

    init {
        viewModelScope.launch {
            loadSampleText(this@VoiceCloneViewModel)
        }
    }

    fun setRelation(relation: String) {
        val trimmed = relation.trim()
        val nicknameRaw = _uiState.value.voiceName.trim()
        // The name is replaced only if it is empty or still equals the auto-built name for the
        // previous relation, so a name the user typed is kept. For example, a name built from
        // relation X follows the switch to Y.
        val shouldAutoRefresh = nicknameRaw.isEmpty() || nicknameRaw == buildVoiceName(_uiState.value.selectedRelation)
        _uiState.update { cur ->
            cur.copy(
                selectedRelation = trimmed,
                voiceName = if (shouldAutoRefresh) buildVoiceName(trimmed) else cur.voiceName
            )
        }
    }

    fun resetCloneState() {
        // Only hides the coin alert, which has the same effect as dismissInsufficientCoinAlert.
        _uiState.update { it.copy(showInsufficientCoinAlert = false) }
    }

    fun setRecording(recording: Boolean) {
        // The argument is stored in hasPermission.
        _uiState.update { it.copy(hasPermission = recording) }
    }

    fun dismissInsufficientCoinAlert() {
        _uiState.update { it.copy(showInsufficientCoinAlert = false) }
    }

    suspend fun cloneVoice(file: File) {
        // Builds a continuation for this file and invokes it at once, suspending until it returns.
        VoiceCloneUploadContinuation(this, file)()
    }

    fun stopPlayback() {
        // stop runs only while the player is playing, but release always runs; clearing the
        // reference afterwards makes later calls do nothing.
        player?.apply { if (isPlaying) stop(); release() }
        player = null
        _uiState.update { it.copy(isPreviewPlaying = false) }
    }

    override fun onCleared() {
        super.onCleared()
        // Each handle is released or cancelled only when it is non-null.
        recorder?.release()
        player?.release()
        recordJob?.cancel()
        previewJob?.cancel()
    }
}
