/*
 * Bound function reference that forwards a string to updateSourceText on the given
 * CompanionEntryViewModel.
 */
package app.ui.create

import com.quarero.ui.screens.create.CompanionEntryViewModel

class UpdateSourceTextRef(model: CompanionEntryViewModel) : kotlin.jvm.internal.FunctionReference(1, model, CompanionEntryViewModel::class.java, "updateSourceText", "updateSourceText(Ljava/lang/String;)V", 0), kotlin.jvm.functions.Function1<String, Unit> {
    /**
     * The bound receiver held by the superclass is cast back to call the method directly.
     */
    override fun invoke(p1: String) {
        (receiver as CompanionEntryViewModel).updateSourceText(p1)
    }
}
