/*
 * Flips a story's favorite status for a child based on the current state. The state is updated
 * only when the repository call succeeds, so on failure the favorite flag stays as it was.
 */
package app.story.ui

import kotlinx.coroutines.flow.update
import com.quarero.ui.screens.story.StoryDetailViewModel

class ToggleFavoriteCoroutine(private val viewModel: StoryDetailViewModel, private val storyId: String, private val childId: String) {
    suspend operator fun invoke() {
        // The status lookup's answer would otherwise overwrite this toggle's result.
        viewModel.favoriteCheck?.join()
        // The state is read after the join, so a finished lookup's result decides the call: false
        // leads to favoriteStory, true to unfavoriteStory.
        if (!viewModel.mutableState.value.isFavorite) {
            viewModel.storyRepository.favoriteStory(storyId, childId).onSuccess {
                viewModel.mutableState.update { it.copy(isFavorite = true) }
            }
        } else {
            viewModel.storyRepository.unfavoriteStory(storyId, childId).onSuccess {
                viewModel.mutableState.update { it.copy(isFavorite = false) }
            }
        }
    }
}
