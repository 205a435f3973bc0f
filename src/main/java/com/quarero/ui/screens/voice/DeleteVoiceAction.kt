/*
 * Deletes the chosen voice inside the view model's coroutine scope, passing an action that clears
 * the shared selection as the success callback.
 */
package com.quarero.ui.screens.voice

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.quarero.data.model.VoiceModel
import kotlinx.coroutines.launch

class DeleteVoiceAction(
    private val voiceViewModel: VoiceManagementViewModel,
    private val selectedVoice: VoiceModel,
    private val selectedVoiceState: MutableState<VoiceModel?>
) : () -> Unit {
    override fun invoke() {
        // Only the id is taken from the model before the coroutine starts.
        val id = selectedVoice.id
        val onSuccess = ClearSelectedVoiceAction(selectedVoiceState)

        // Because this runs in viewModelScope, the delete is cancelled if the view model is
        // cleared.
        voiceViewModel.viewModelScope.launch {
            deleteVoiceModelContinuation(id, voiceViewModel, onSuccess)
        }
    }
}
