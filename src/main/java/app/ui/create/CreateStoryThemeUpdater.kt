package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

/**
 * Stores the raw text as the custom theme, with no trimming or validation.
 */
class CreateStoryThemeUpdater(private val model: CreateViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        model.updateState { it.copy(customTheme = value) }
    }
}
