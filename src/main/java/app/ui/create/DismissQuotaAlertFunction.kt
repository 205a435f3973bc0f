/*
 * Wraps the detail view model's dismissStoryQuotaAlert as a no-argument callback that can be
 * passed to UI event parameters.
 */
package app.ui.create

import com.quarero.ui.screens.create.CompanionRecordDetailViewModel

class DismissQuotaAlertFunction(
    private val viewModel: CompanionRecordDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissStoryQuotaAlert()
    }
}
