/*
 * A no-argument callback that calls dismissStoryQuotaAlert on the view model and then onDone, in
 * that order.
 */
package app.ui.create

import com.quarero.ui.screens.create.CompanionEntryViewModel

private class DismissAndInvokeAction(
    private val viewModel: CompanionEntryViewModel,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissStoryQuotaAlert()
        onDone()
    }
}
