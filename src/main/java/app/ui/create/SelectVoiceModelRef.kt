package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

/**
 * Passes the given string unchanged to selectVoice.
 */
private class SelectVoiceModelRef(
    private val viewModel: CreateViewModel
) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.selectVoice(p1)
    }
}
