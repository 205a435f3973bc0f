/*
 * Clears the shared selected-voice state by setting it to null each time it is invoked.
 */
package com.quarero.ui.screens.voice

import androidx.compose.runtime.MutableState
import com.quarero.data.model.VoiceModel

class ClearSelectedVoiceAction(private val selectedVoiceState: MutableState<VoiceModel?>) : () -> Unit {
    override fun invoke() {
        selectedVoiceState.value = null
    }
}
