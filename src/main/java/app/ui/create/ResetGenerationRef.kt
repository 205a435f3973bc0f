/*
 * A no-argument callback holding one CreateViewModel as its receiver; each call casts that
 * receiver back and runs resetGeneration on it.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class ResetGenerationRef(viewModel: CreateViewModel) : FunctionReferenceImpl(
    0,
    viewModel,
    CreateViewModel::class.java,
    "resetGeneration",
    "resetGeneration()V",
    0,
), () -> Unit {
    override fun invoke() {
        (receiver as CreateViewModel).resetGeneration()
    }
}
