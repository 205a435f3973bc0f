/*
 * Advances promptBatchOffset by one on each call. It retries compareAndSet until no concurrent
 * update intervenes, so two quick calls always add two.
 */
package app.ui.create

import com.quarero.ui.screens.create.CompanionEntryViewModel

class RotatePromptFunction(
    private val viewModel: CompanionEntryViewModel,
) : () -> Unit {
    override fun invoke() {
        while (true) {
            val current = viewModel.uiState.value
            if (
                viewModel.uiState.compareAndSet(
                    current,
                    current.copy(promptBatchOffset = current.promptBatchOffset + 1),
                )
            ) {
                break
            }
        }
    }
}
