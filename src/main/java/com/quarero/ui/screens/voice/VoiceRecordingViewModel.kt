/*
 * Holds the recording screen's state, which starts with default voice name and relation values. It
 * also creates a recorder helper from the context and runs initRecordingState once at
 * construction. When the view model is cleared, it resets the helper's recording flag, levels,
 * uri, duration and amplitude, and removes the recording uri from the UI state.
 */
package com.quarero.ui.screens.voice

import app.i18n.localize
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.RecorderHelper
import app.preferences.StringFormatter
import app.remote.api.AppApiService
import app.voice.ui.VoiceRecordingUiState
import app.voice.ui.initRecordingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class VoiceRecordingViewModel(
    context: Context,
    internal val apiService: AppApiService
) : ViewModel() {

    val uiState = MutableStateFlow(
        VoiceRecordingUiState(
            voiceName = localize("妈妈的声音"),
            relation = localize("妈妈")
        )
    )

    /**
     * Built from the constructor context, which is not kept as a property.
     */
    private val recorderHelper: RecorderHelper = RecorderHelper(context)

    init {
        viewModelScope.launch {
            initRecordingState(this@VoiceRecordingViewModel)
        }
    }

    override fun onCleared() {
        super.onCleared()
        recorderHelper.apply {
            // Only the recording flag and the level reset are guarded; a failure stores a
            // formatted message in the helper's errorMessage.
            try {
                isRecording.value = false
                audioLevel.floatValue = 0f
            } catch (e: Exception) {
                errorMessage.value = StringFormatter.format("停止录音失败: %s", e.localizedMessage)
            }
            // These resets run whether or not the guarded block threw, which is why audioLevel is
            // zeroed again below.
            recordingUri.value = null
            duration.value = 0.0
            amplitude.value = 0.0
            audioLevel.floatValue = 0f
        }
        // Also clears the uri in the screen state so it matches the helper.
        uiState.value = uiState.value.copy(recordingUri = null)
    }
}
