/*
 * Wraps an action so that the view model's last error is cleared before the action runs.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

private class ResetThenInvoke(
    private val viewModel: CreateViewModel,
    private val action: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        viewModel.clearLastError()
        action()
    }
}
