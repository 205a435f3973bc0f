/*
 * Runs the voice-clone upload flow as a suspend callable: it checks the coin balance, uploads the
 * audio file, creates a voice model from the returned file URL, then starts status polling. Each
 * step reads or writes the view model's shared _uiState. Any failure writes state and returns
 * early, so each later step runs only after every earlier one succeeds.
 */
package app.voice.ui

import app.i18n.localize
import androidx.lifecycle.viewModelScope
import app.preferences.StringFormatter
import com.quarero.data.model.VoiceModelCreateRequest
import com.quarero.ui.screens.voice.VoiceCloneViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File

class VoiceCloneUploadContinuation(
    private val viewModel: VoiceCloneViewModel,
    private val audioFile: File
) {

    suspend operator fun invoke() {
        // 上传音频前检查故事币余额，不足时显示专属对话框
        val balanceResult = viewModel.subscriptionRepository.getCoinBalance()
        if (balanceResult.isFailure) {
            val errorMessage = balanceResult.exceptionOrNull()?.message ?: StringFormatter.format("未知错误")
            viewModel._uiState.update {
                it.copy(
                    errorMessage = StringFormatter.format("检查故事币余额失败：%s", errorMessage)
                )
            }
            return
        }

        // A successful result with a null payload counts as zero, so it lands in the insufficient
        // branch. For example, a balance of 7 is below 10, so the alert shows with currentBalance
        // 7 and coinsNeeded 10.
        val balance = balanceResult.getOrNull()?.balance ?: 0
        if (balance < 10) {
            viewModel._uiState.update {
                it.copy(
                    errorMessage = null,
                    showInsufficientCoinAlert = true,
                    currentBalance = balance,
                    coinsNeeded = 10
                )
            }
            return
        }

        // isUploading is set only after the balance check passes, and the alert flag is cleared so
        // an earlier alert doesn't stay visible during the upload.
        viewModel._uiState.update {
            it.copy(
                isUploading = true,
                errorMessage = null,
                showInsufficientCoinAlert = false
            )
        }

        val uploadResult = viewModel.voiceRepository.uploadAudio(audioFile)
        if (uploadResult.isFailure) {
            // handleInsufficientCredits gets the failure message first; only when it returns false
            // does this code write the generic error and reset isUploading itself.
            if (!VoiceCloneViewModel.handleInsufficientCredits(viewModel, uploadResult.exceptionOrNull()?.message)) {
                val errorMessage = uploadResult.exceptionOrNull()?.message
                    ?: localize("上传音频失败")
                viewModel._uiState.update { it.copy(isUploading = false, errorMessage = errorMessage) }
            }
            return
        }

        val audioUrl = uploadResult.getOrThrow().fileUrl
        // The name and relation are read from the UI state at this moment, after the upload, not
        // from when invoke started.
        val createResult = viewModel.voiceRepository.createVoiceModel(
            VoiceModelCreateRequest(
                name = viewModel._uiState.value.voiceName,
                relation = viewModel._uiState.value.selectedRelation,
                voiceSampleUrl = audioUrl
            )
        )

        if (createResult.isFailure) {
            if (!VoiceCloneViewModel.handleInsufficientCredits(viewModel, createResult.exceptionOrNull()?.message)) {
                val errorMessage = createResult.exceptionOrNull()?.message
                    ?: localize("创建声音模型失败")
                viewModel._uiState.update { it.copy(isUploading = false, errorMessage = errorMessage) }
            }
            return
        }

        val model = createResult.getOrThrow()
        viewModel._uiState.update {
            it.copy(
                isUploading = false,
                isCloning = true
            )
        }
        // Polling is launched in the view model's scope and stored in previewJob, so invoke
        // returns without waiting for cloning to finish.
        viewModel.previewJob = viewModel.viewModelScope.launch {
            startCloningStatusPolling(viewModel, model.id)
        }
    }
}
