/*
 * Draws the story at index as a hot story card in a lazy list. When isPopular is true it uses the
 * first localized label and the warm accent, and otherwise the second label. A click sends the
 * story id to onStoryClick.
 */
package app.ui.home

import app.i18n.localize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.quarero.data.model.Story

@Composable
fun LazyItemScope.LazyStoryItem(
    stories: List<Story>,
    isPopular: Boolean,
    onStoryClick: (String) -> Unit,
    index: Int
) {
    val story = stories[index]
    val label = if (isPopular) localize("热门") else localize("灵感")
    hotStoryCard(
        story = story,
        sectionLabel = label,
        accentWarm = isPopular,
        onClick = StoryClickAction2(onStoryClick, story)
    )
}
