/*
 * Callable that only clears the view model's insufficient-coin alert, with no follow-up callback.
 */
package app.voice.ui

import com.quarero.ui.screens.voice.VoiceCloneViewModel

class DismissCoinAlertRef(
    private val viewModel: VoiceCloneViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissInsufficientCoinAlert()
    }
}
