/*
 * Hides the story panel by clearing the shared showing flag, then passes the current story list to
 * the callback with true.
 */
package app.story.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quarero.data.model.Story

class ApplyStoriesClick(
    private val onStoriesLoaded: (List<Story>, Boolean) -> Unit,
    private val showingState: MutableState<Boolean>,
    private val storiesState: State<DiscoverUiState>,
) : () -> Unit {
    override fun invoke() {
        showingState.value = false
        onStoriesLoaded(storiesState.value.stories, true)
    }
}
