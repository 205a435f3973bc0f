/*
 * No-argument action that reloads the voice list through the management view model.
 */
package com.quarero.ui.screens.voice

class RefreshVoicesAction(private val voiceViewModel: VoiceManagementViewModel) : () -> Unit {
    override fun invoke() {
        voiceViewModel.loadVoiceModels()
    }
}
