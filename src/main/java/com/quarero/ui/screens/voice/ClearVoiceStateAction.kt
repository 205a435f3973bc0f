/*
 * Resets the selected-voice state to null when invoked, with the same effect as
 * ClearSelectedVoiceAction.
 */
package com.quarero.ui.screens.voice

import androidx.compose.runtime.MutableState
import com.quarero.data.model.VoiceModel

class ClearVoiceStateAction(private val selectedVoiceState: MutableState<VoiceModel?>) : () -> Unit {
    override fun invoke() {
        selectedVoiceState.value = null
    }
}
