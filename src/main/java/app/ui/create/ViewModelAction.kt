/*
 * Returns a callback that first resets the view model's transient state and then calls back.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

internal fun ViewModelAction(viewModel: CreateViewModel, back: () -> Unit): () -> Unit {
    return {
        viewModel.resetTransient()
        back()
    }
}
