/*
 * Wraps the create view model's resetGeneration as a no-argument callback for UI event parameters.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

class ResetGenerationFunction(
    private val viewModel: CreateViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.resetGeneration()
    }
}
