/*
 * Stores a typed protagonist name in the educational story UI state. It copies the current state,
 * so every other field keeps its value.
 */
package app.story.ui

import com.quarero.ui.screens.story.EducationalStoryViewModel

class CustomNameHandler(
    private val viewModel: EducationalStoryViewModel
) : Function1<String, Unit> {
    override fun invoke(name: String) {
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(customProtagonistName = name)
    }
}
