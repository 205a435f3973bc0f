/*
 * Stores each voice it receives as the current selection in shared Compose state.
 */
package com.quarero.ui.screens.voice

import androidx.compose.runtime.MutableState
import com.quarero.data.model.VoiceModel

class SetVoiceModelLambda(private val selectedVoiceState: MutableState<VoiceModel?>) : (VoiceModel) -> Unit {
    override fun invoke(v: VoiceModel) {
        selectedVoiceState.value = v
    }
}
