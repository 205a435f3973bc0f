/*
 * Clears the view model's pending notice and status, then invokes onDone.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

private fun resetAndContinue(
    viewModel: CreateViewModel,
    onDone: () -> Unit,
) {
    viewModel.clearPendingNotice()
    viewModel.resetStatus()
    onDone()
}
