/*
 * Writes the chosen education goal into the story UI state. It copies the current state and keeps
 * every other field.
 */
package app.story.ui

import com.quarero.ui.screens.story.EducationalStoryViewModel

class EducationGoalHandler(
    private val viewModel: EducationalStoryViewModel
) : Function1<String, Unit> {
    override fun invoke(goal: String) {
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(educationGoal = goal)
    }
}
