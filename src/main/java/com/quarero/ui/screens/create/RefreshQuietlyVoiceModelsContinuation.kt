/*
 * Quiet refresh step for voice models; it simply runs model.loadVoiceModels.
 */
package com.quarero.ui.screens.create

internal class RefreshQuietlyVoiceModelsContinuation(
    private val model: CreateViewModel,
) {
    suspend operator fun invoke() = model.loadVoiceModels()
}
