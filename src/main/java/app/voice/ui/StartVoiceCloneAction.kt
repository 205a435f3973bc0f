/*
 * Click handler that launches loadSampleText in viewModelScope, so the load is cancelled when the
 * view model is cleared.
 */
package app.voice.ui

import androidx.lifecycle.viewModelScope
import com.quarero.ui.screens.voice.VoiceCloneViewModel
import kotlinx.coroutines.launch

internal class StartVoiceCloneAction(private val model: VoiceCloneViewModel) : () -> Unit {
    override fun invoke() {
        model.viewModelScope.launch { loadSampleText(model) }
    }
}
