/*
 * Wraps the view model's clearError call as a no-argument function object.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

class ClearErrorAction(private val viewModel: CreateViewModel) : () -> Unit {
    override fun invoke() { viewModel.clearError() }
}
