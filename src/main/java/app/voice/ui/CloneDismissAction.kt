/*
 * Callable that first clears the view model's insufficient-coin alert and then runs the caller's
 * callback.
 */
package app.voice.ui

import com.quarero.ui.screens.voice.VoiceCloneViewModel

class CloneDismissAction(
    private val viewModel: VoiceCloneViewModel,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissInsufficientCoinAlert()
        callback()
    }
}
