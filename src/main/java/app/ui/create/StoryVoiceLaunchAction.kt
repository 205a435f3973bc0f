/*
 * Returns a handler that launches DeleteUserStoryCoroutine for the story's id in the view model's
 * scope.
 */
package app.ui.create

import androidx.lifecycle.viewModelScope
import com.quarero.data.model.UserStory
import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.launch

internal fun StoryVoiceLaunchAction(
    aiViewModel: CreateViewModel,
    story: UserStory
) = {
    val id = story.id
    aiViewModel.viewModelScope.launch {
        // It is called with the launched CoroutineScope as its argument.
        app.ui.create.DeleteUserStoryCoroutine(aiViewModel, id)(this)
    }
    Unit
}
