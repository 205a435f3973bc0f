/*
 * Acts as a function object that emits one FavoriteStoryItem per story, in list order, into
 * whatever LazyListScope invokes it; an empty list emits nothing.
 */
package profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.quarero.data.model.Story

internal class StoryListBuilder(
    private val stories: List<Story>,
    private val onStoryPlay: (String, String) -> Unit,
    private val onStoryShare: (String, String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(stories) { story ->
            val label = storyLabel(story)
            FavoriteStoryItem(
                story,
                { onStoryPlay(story.id, label) },
                { onStoryShare(story.id, label) }
            )
        }
    }
}
