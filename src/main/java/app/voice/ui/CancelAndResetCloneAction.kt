/*
 * Callback that cancels the view model's preview job, if one exists, and sets isPreviewPlaying to
 * false in its UI state.
 */
package app.voice.ui

import com.quarero.ui.screens.voice.VoiceCloneViewModel
import kotlinx.coroutines.flow.update

internal class CancelAndResetCloneAction(private val viewModel: VoiceCloneViewModel) : () -> Unit {
            override fun invoke() {
                viewModel.previewJob?.cancel()
                viewModel.uiState.update {
                    it.copy(isPreviewPlaying = false)
                }
            }
        }
