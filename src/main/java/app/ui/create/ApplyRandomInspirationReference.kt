package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

class ApplyRandomInspirationReference(private val model: CreateViewModel) : () -> Unit {
    override fun invoke() {
        // Each pick is independent, and random() throws if any list is empty.
        val theme = CreateViewModel.themes.random()
        val style = CreateViewModel.styles.random()
        val characterPrompt = CreateViewModel.characters.random()
        model.updateState { state ->
            state.copy(
                customTheme = theme,
                selectedStyle = style,
                storyElements = if (state.storyElements.isNotBlank()) {
                    "$characterPrompt, ${state.storyElements}"
                } else {
                    characterPrompt
                },
            )
        }
    }
}
