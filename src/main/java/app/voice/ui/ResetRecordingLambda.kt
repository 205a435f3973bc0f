/*
 * Discards the current recording by deleting its file, clearing the file reference and recorded
 * state, and stopping any preview playback.
 */
package app.voice.ui

import com.quarero.ui.screens.voice.VoiceCloneViewModel
import kotlinx.coroutines.flow.update

/** 清除录音 */
class ResetRecordingLambda(private val viewModel: VoiceCloneViewModel) : Function0<Unit> {
    override fun invoke(): Unit {
        viewModel.outputFile?.delete()
        viewModel.outputFile = null
        viewModel.uiState.update { it.copy(
            recordedFile = null,
            isPreviewPlaying = false
        )}
        viewModel.stopPlayback()
    }
}
