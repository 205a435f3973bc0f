/*
 * Same as the apply click except that the callback receives false. It clears the showing flag
 * first, then hands over the current stories.
 */
package app.story.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quarero.data.model.Story

class HideStoriesClick(
    private val onStoriesLoaded: (List<Story>, Boolean) -> Unit,
    private val showingState: MutableState<Boolean>,
    private val storiesState: State<DiscoverUiState>,
) : () -> Unit {
    override fun invoke() {
        showingState.value = false
        onStoriesLoaded(storiesState.value.stories, false)
    }
}
