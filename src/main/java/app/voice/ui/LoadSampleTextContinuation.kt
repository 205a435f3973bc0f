/*
 * Loads a random sample text from the view model's repository into the UI state's sampleText.
 */
package app.voice.ui

import com.quarero.ui.screens.voice.VoiceCloneViewModel
import kotlinx.coroutines.flow.update

internal suspend fun loadSampleText(viewModel: VoiceCloneViewModel) {
    val result =
        viewModel.voiceRepository.getRandomSampleText(null)
    if (result.isSuccess) {
        val sample = result.getOrThrow()
        viewModel.uiState.update { it.copy(sampleText = sample.text) }
    } else {
        // A failed result is not surfaced; the fixed SAMPLE_TEXT is shown instead.
        viewModel.uiState.update {
            it.copy(sampleText = VoiceCloneViewModel.SAMPLE_TEXT)
        }
    }
}
