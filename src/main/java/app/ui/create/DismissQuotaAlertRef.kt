/*
 * A no-argument callback bound to one CompanionEntryViewModel; each call casts the stored receiver
 * back and runs its dismissStoryQuotaAlert method.
 */
package app.ui.create

import com.quarero.ui.screens.create.CompanionEntryViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class DismissQuotaAlertRef(model: CompanionEntryViewModel) : FunctionReferenceImpl(
    0,
    model,
    CompanionEntryViewModel::class.java,
    "dismissStoryQuotaAlert",
    "dismissStoryQuotaAlert()V",
    0,
), () -> Unit {
    override fun invoke() {
        (receiver as CompanionEntryViewModel).dismissStoryQuotaAlert()
    }
}
