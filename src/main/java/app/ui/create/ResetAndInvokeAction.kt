/*
 * Builds a handler that clears the result, resets the input, then calls onDone.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

internal fun resetAndInvokeAction(
    viewModel: CreateViewModel,
    onDone: () -> Unit,
): () -> Unit = {
    viewModel.clearResult()
    viewModel.resetInput()
    onDone()
}
