/*
 * Protagonist switch handler that copies the new flag into useChildAsProtagonist on the view
 * model's UI state and leaves every other field unchanged.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.flow.update

internal class ProtagonistToggleHandler(val viewModel: CreateViewModel) : Function1<Boolean, Unit> {
    override fun invoke(useChild: Boolean) {
        viewModel._uiState.update { it.copy(useChildAsProtagonist = useChild) }
    }
}
