/*
 * A composable adapter that forwards the story list, the expansion flag, the String-keyed story
 * click callback and the retry callback unchanged to hotStoriesSection.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import com.quarero.data.model.Story

@Composable
internal fun StoryListContent(
    stories: List<Story>,
    isExpanded: Boolean,
    onStoryClick: (String) -> Unit,
    onRetry: () -> Unit
) {
    hotStoriesSection(
        stories = stories,
        isExpanded = isExpanded,
        onStoryClick = onStoryClick,
        onRetry = onRetry
    )
}
