/*
 * Suspend block that polls one story's audio status through the create view model. It ignores its
 * scope argument and finishes when pollAudioStatus returns.
 */
package app.ui.create

import com.quarero.data.model.UserStory
import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.CoroutineScope

class StoryPollingCoroutine(
    val viewModel: CreateViewModel,
    val story: UserStory,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pollAudioStatus(story.id)
    }
}
