/*
 * A no-argument callback that passes the value fixed at construction to the view model's
 * setRelation.
 */
package app.voice.ui

import com.quarero.ui.screens.voice.VoiceCloneViewModel

class VoiceCloneRetryAction(private val viewModel: VoiceCloneViewModel, private val value: String) : Function0<Unit> {
    override fun invoke(): Unit {
        viewModel.setRelation(value)
    }
}
