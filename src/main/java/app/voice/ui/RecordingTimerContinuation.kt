/*
 * Counts recording seconds in the UI state while isRecording stays true, adding one each second.
 */
package app.voice.ui

import com.quarero.ui.screens.voice.VoiceCloneViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun startRecordingTimer(viewModel: VoiceCloneViewModel) {
    if (!viewModel.uiState.value.isRecording) return
    delay(1000)
    while (true) {
        viewModel.uiState.update {
            it.copy(recordingDuration = it.recordingDuration + 1)
        }
        // Stopping during a wait still counts that second, because the increment runs before this
        // check.
        if (!viewModel.uiState.value.isRecording) return
        delay(1000)
    }
}
