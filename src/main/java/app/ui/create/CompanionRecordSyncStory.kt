/*
 * Loads the story for one companion record into the detail view model's state. A loading flag is
 * raised for the fetch and cleared on both success and failure.
 */
package app.ui.create

import com.quarero.data.model.UserStory
import com.quarero.ui.screens.create.CompanionRecordDetailViewModel
import kotlinx.coroutines.flow.update

internal class CompanionRecordSyncStory(
    private val viewModel: CompanionRecordDetailViewModel,
    private val recordId: Long
) {
    suspend fun run() {
        viewModel.mutableState.update { it.copy(isStoryLoading = true) }
        // The numeric id is sent as a decimal string, for example 42L becomes "42".
        val result = viewModel.storyRepository.getUserStoryById(recordId.toString())
        if (result.isSuccess) {
            val story: UserStory = result.getOrThrow()
            viewModel.mutableState.update { it.copy(story = story, isStoryLoading = false) }
        } else {
            // On failure any previously shown story is replaced with null.
            viewModel.mutableState.update { it.copy(story = null, isStoryLoading = false) }
        }
    }
}
