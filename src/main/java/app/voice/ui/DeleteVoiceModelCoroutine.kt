/*
 * Deletes a voice model through the view model's repository and reports the outcome in uiState.
 * isDeleting brackets the call, and then either deleteSuccess or an error message is set.
 */
package app.voice.ui

import app.i18n.localize
import com.quarero.data.model.VoiceModel
import com.quarero.ui.screens.voice.VoiceDetailViewModel
import kotlinx.coroutines.flow.update

/** 删除声音模型 */
suspend fun VoiceDetailViewModel.deleteVoiceModel(voiceModel: VoiceModel): Unit {
    // Clears deleteSuccess and errorMessage first so that a previous attempt's result does not
    // linger while this one runs.
    uiState.update { it.copy(isDeleting = true, deleteSuccess = false, errorMessage = null) }
    val result = voiceRepository.deleteVoiceModel(voiceModel.id)
    result.fold(
        onSuccess = {
            uiState.update { it.copy(isDeleting = false, deleteSuccess = true) }
        },
        onFailure = { error ->
            uiState.update { it.copy(isDeleting = false, errorMessage = error.message ?: localize("删除失败")) }
        }
    )
}
