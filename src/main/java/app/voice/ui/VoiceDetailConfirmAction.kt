/*
 * Reads voiceModel when clicked and, if present, launches deleteVoiceModel in viewModelScope; a
 * null model makes the click do nothing.
 */
package app.voice.ui

import androidx.lifecycle.viewModelScope
import com.quarero.data.model.VoiceModel
import com.quarero.ui.screens.voice.VoiceDetailViewModel
import kotlinx.coroutines.launch

internal class VoiceDetailConfirmAction(private val viewModel: VoiceDetailViewModel) : () -> Unit {
    override fun invoke() {
        val model: VoiceModel? = viewModel.uiState.value.voiceModel
        if (model != null) {
            viewModel.viewModelScope.launch { viewModel.deleteVoiceModel(model) }
        }
    }
}
