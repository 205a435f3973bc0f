/*
 * Replaces the theme suggestions with four themes taken from a shuffled copy of THEMES.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.flow.update

class ShuffleThemeSuggestionsReference(private val model: CreateViewModel) : () -> Unit {
    override fun invoke() {
        model._uiState.update { state ->
            state.copy(
                themeSuggestions = CreateViewModel.THEMES.shuffled().take(4),
            )
        }
    }
}
