/*
 * Function object that forwards a no-argument call to the view model's dismissStoryQuotaAlert, for
 * use as a () -> Unit callback.
 */
package app.ui.create

import com.quarero.ui.screens.create.CompanionRecordDetailViewModel

class DismissStoryQuotaAlertRef2(
    private val model: CompanionRecordDetailViewModel
) : () -> Unit {
    override fun invoke() = model.dismissStoryQuotaAlert()
}
