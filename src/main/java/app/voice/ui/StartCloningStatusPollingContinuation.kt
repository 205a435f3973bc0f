/*
 * Polls a voice model's status every three seconds while the UI state says cloning is in progress.
 * It updates progress and ends on success, failure or timeout. Clearing isCloning elsewhere stops
 * the loop before its next wait.
 */
package app.voice.ui

import app.i18n.localize
import app.preferences.AppEvent
import app.preferences.emitEvent
import com.quarero.ui.screens.voice.VoiceCloneViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun startCloningStatusPolling(
    viewModel: VoiceCloneViewModel,
    voiceId: String
) {
    var attempts = 0
    // Sixty attempts with a 3-second wait each limit polling to about three minutes plus request
    // time.
    val maxAttempts = 60

    // Poll every 3 seconds while cloning is still in progress
    while (attempts < maxAttempts) {
        if (!viewModel.uiState.value.isCloning) break
        delay(3000)

        val result = viewModel.voiceRepository.getVoiceModelStatus(voiceId)
        if (result.isSuccess) {
            val model = result.getOrThrow()
            attempts += 1
            viewModel.uiState.update {
                // Capped at 99 until success; attempt 30 gives 30/60*100 = 50.
                it.copy(cloningProgress = ((attempts.toFloat() / maxAttempts) * 100).toInt().coerceIn(0, 99))
            }

            when (model.status.trim().lowercase()) {
                "success", "completed", "done", "ready" -> {
                    emitEvent(AppEvent.VoiceModelCreated.INSTANCE)
                    viewModel.uiState.update {
                        it.copy(
                            cloningProgress = 100,
                            isCloning = false,
                            showSuccess = true,
                            clonedModel = model
                        )
                    }
                    return
                }

                "failed", "error" -> {
                    // When this handler returns true, polling continues instead of ending cloning.
                    if (!VoiceCloneViewModel.handleInsufficientCredits(viewModel, model.errorMessage)) {
                        val errorMessage = model.errorMessage ?: localize("克隆失败")
                        viewModel.uiState.update {
                            it.copy(isCloning = false, errorMessage = errorMessage)
                        }
                        return
                    }
                }
            }
        } else {
            // Failed requests count toward the limit without moving progress.
            attempts += 1
        }
    }

    // Reports a timeout only if cloning was not cleared during polling.
    if (viewModel.uiState.value.isCloning) {
        viewModel.uiState.update {
            it.copy(isCloning = false, errorMessage = localize("克隆超时，请稍后查看"))
        }
    }
}
