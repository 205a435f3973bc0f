/*
 * Private composable that feeds StoryListHeader a total count, a refresh lambda and the loaded
 * story count.
 */
package app.story.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

@Composable
private fun DiscoverItemContent2(
    isRefreshing: MutableState<Boolean>,
    nextReviewState: State<DiscoverUiState>
) {
    // totalCount is preferred. When it is null, the loaded list size is used, so 12 stories with
    // no totalCount gives 12.
    val totalItems = nextReviewState.value.totalCount ?: nextReviewState.value.stories.size
    // The lambda sets isRefreshing to true through updateState only when StoryListHeader invokes
    // it.
    StoryListHeader(totalItems = totalItems, {
        updateState(isRefreshing, true)
    }, nextReviewState.value.stories.size)
}
