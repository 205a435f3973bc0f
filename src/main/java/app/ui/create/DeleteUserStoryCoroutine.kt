/*
 * Coroutine body that deletes a user story through the repository, converting the numeric id to
 * the string form the repository takes, then refreshes the view model quietly.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.CoroutineScope

class DeleteUserStoryCoroutine(
    private val viewModel: CreateViewModel,
    private val storyId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Only refresh when the deletion succeeded.
        if (viewModel.storyRepository.deleteUserStory(storyId.toString()).isSuccess) {
            viewModel.refreshQuietly()
        }
    }
}
