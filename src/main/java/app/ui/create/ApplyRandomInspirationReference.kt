/*
 * Fills the create form with a random theme, style and character prompt drawn from the view
 * model's companion lists, and puts the character in front of any existing story elements.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.flow.update

class ApplyRandomInspirationReference(private val model: CreateViewModel) : () -> Unit {
    override fun invoke() {
        // The picks are made outside update, so if update reruns its lambda the same three values
        // are applied.
        val theme = CreateViewModel.THEMES.random()
        val style = CreateViewModel.STYLES.random()
        val characterPrompt = CreateViewModel.CHARACTERS.random()
        model._uiState.update { state ->
            state.copy(
                storyTheme = theme,
                storyStyle = style,
                storyElements = if (state.storyElements.isNotBlank()) {
                    "$characterPrompt, ${state.storyElements}"
                } else {
                    characterPrompt
                },
            )
        }
    }
}
