/*
 * Callable that first dismisses the view model's insufficient-coin alert and then runs the given
 * callback.
 */
package app.voice.ui

import com.quarero.ui.screens.voice.VoiceCloneViewModel

class CloneDismissActionSecond(
    private val viewModel: VoiceCloneViewModel,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissInsufficientCoinAlert()
        callback()
    }
}
