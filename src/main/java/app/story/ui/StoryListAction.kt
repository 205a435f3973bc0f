/*
 * A callback that ends a refresh and then reports the current story list.
 */
package app.story.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quarero.data.model.Story

private class StoryListAction(
    val onStoriesLoaded: (List<Story>, Boolean) -> Unit,
    val refreshingHolder: MutableState<Boolean>,
    val uiStateHolder: State<DiscoverUiState>
) : () -> Unit {
    /**
     * uiStateHolder.value is read only when the callback runs, so the stories passed are the
     * latest ones, not those present when the object was built.
     */
    override fun invoke() {
        // The refreshing flag is cleared before the callback fires, so the listener already sees
        // the refresh as finished.
        updateState(refreshingHolder, false)
        onStoriesLoaded.invoke(uiStateHolder.value.stories, true)
    }
}
