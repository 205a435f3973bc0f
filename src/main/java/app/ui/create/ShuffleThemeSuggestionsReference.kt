package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

class ShuffleThemeSuggestionsReference(private val model: CreateViewModel) : () -> Unit {
    override fun invoke() {
        model.updateState { state ->
            state.copy(
                themeSuggestions = CreateViewModel.themes.shuffled().take(4),
            )
        }
    }
}
