/*
 * Callable that first clears the insufficient-coin alert on the view model and then invokes the
 * supplied callback.
 */
package app.voice.ui

import com.quarero.ui.screens.voice.VoiceCloneViewModel

class CloneDismissActionAlt(
    private val viewModel: VoiceCloneViewModel,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissInsufficientCoinAlert()
        callback()
    }
}
