/*
 * Wraps a view model as a no-argument function whose call forwards to dismissStoryQuotaAlert.
 */
package app.ui.create

import com.quarero.ui.screens.create.CompanionEntryViewModel

private class DismissStoryQuotaAlertRef(
    private val model: CompanionEntryViewModel
) : () -> Unit {
    override fun invoke() {
        model.dismissStoryQuotaAlert()
    }
}
