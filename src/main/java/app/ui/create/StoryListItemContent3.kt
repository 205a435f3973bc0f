/*
 * Renders MyWorksSectionHeader as a lazy list item, passing the current story count and quota from
 * CreateUiState. Its toggle callback only sets expandedState to true, so this header can open the
 * section but never collapse it.
 */
package app.ui.create

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class StoryListItemContent3(
    private val expandedState: MutableState<Boolean>,
    private val viewState: State<CreateUiState>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val storyCount = viewState.value.userStories.size
        MyWorksSectionHeader(
            storyCount = storyCount,
            storyQuota = viewState.value.storyQuota,
            onToggleExpanded = { expandedState.value = true },
        )
    }
}
