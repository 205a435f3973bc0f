/*
 * Initial load step for voice models; it simply runs model.loadVoiceModels.
 */
package com.quarero.ui.screens.create

internal class LoadInitialVoiceModelsContinuation(
    private val model: CreateViewModel,
) {
    suspend operator fun invoke() = model.loadVoiceModels()
}
