/*
 * Records whether the child is the protagonist by copying the story UI state with only that flag
 * changed.
 */
package app.story.ui

import com.quarero.ui.screens.story.EducationalStoryViewModel

class ProtagonistToggleHandler(
    private val viewModel: EducationalStoryViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(useChildAsProtagonist = enabled)
    }
}
