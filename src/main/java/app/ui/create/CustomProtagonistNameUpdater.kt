/*
 * Lets a text field's change callback write the typed name into the view model's
 * customProtagonistName state.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

import kotlinx.coroutines.flow.update

internal class CustomProtagonistNameUpdater(private val viewModel: CreateViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        // update retries its copy until the state flow accepts it, so a write that happens at the
        // same time is not lost.
        viewModel._uiState.update { it.copy(customProtagonistName = value) }
    }
}
