/*
 * Renders one entry of a lazy list. It picks the story at the list's index and draws it as a
 * StoryCard with 16dp side padding.
 */
package app.story.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarero.data.model.Story
import kotlin.jvm.internal.Lambda

class StoryLazyItem(
    val stories: List<Story>,
    val onStoryClick: Function0<Unit>,
    val onStoryPlay: Function1<Any?, Any?>
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // stories[index] throws if the lazy list's item count exceeds stories.size.
        val story = stories[index]
            // StoryItemContent joins both callbacks with this particular story, so each card's
            // click handler knows which story it belongs to.
            StoryCard(
                story = story,
                onClick = StoryItemContent(onStoryClick, onStoryPlay, story),
                modifier = Modifier.padding(horizontal = 16.dp),
            )
    }
}
