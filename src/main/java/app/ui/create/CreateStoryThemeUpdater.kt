/*
 * Callback that writes the given string into storyTheme of the create screen's state, keeping
 * every other field.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.flow.update

class CreateStoryThemeUpdater(private val model: CreateViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        model._uiState.update { it.copy(storyTheme = value) }
    }
}
