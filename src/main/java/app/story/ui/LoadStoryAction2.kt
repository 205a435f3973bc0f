/*
 * Click action that loads the given story inside the view model's scope, so the coroutine is
 * cancelled when that view model is cleared.
 */
package app.story.ui

import androidx.lifecycle.viewModelScope
import com.quarero.ui.screens.story.StoryDetailViewModel
import kotlinx.coroutines.launch

class LoadStoryAction2(
    private val viewModel: StoryDetailViewModel,
    private val storyId: String,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.loadStory(storyId)
        }
    }
}
