/*
 * Callback that dismisses the story quota alert and then runs the caller's follow-up action.
 */
package app.ui.create

import com.quarero.ui.screens.create.CompanionRecordDetailViewModel

class DismissThenInvokeAction(
    val viewModel: CompanionRecordDetailViewModel,
    val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The dismissal happens first, so onDone runs after the view model call.
        viewModel.dismissStoryQuotaAlert()
        onDone()
    }
}
