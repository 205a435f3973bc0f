/*
 * Passes the first story in the current state to onStorySelected. When the story list is empty,
 * the callback is not called.
 */
package app.ui.create

import androidx.compose.runtime.State
import com.quarero.data.model.UserStory

class StorySelectAction(
    private val uiState: State<CreateUiState>,
    private val onStorySelected: (UserStory) -> Unit,
) : () -> Unit {
    override fun invoke() {
        uiState.value.userStories.firstOrNull()?.let(onStorySelected)
    }
}
