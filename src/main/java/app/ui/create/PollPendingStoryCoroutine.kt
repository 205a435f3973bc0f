/*
 * Suspends while the create view model polls the status of the given story by its id.
 */
package app.ui.create

import com.quarero.data.model.UserStory
import com.quarero.ui.screens.create.CreateViewModel

internal class PollPendingStoryCoroutine(private val viewModel: CreateViewModel, private val story: UserStory) {
    suspend fun run() {
        val storyId = story.id
        viewModel.pollStoryStatus(storyId)
    }
}
