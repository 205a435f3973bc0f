/*
 * Adds up to eight stories to a lazy list as unkeyed items. Each item is drawn by LazyStoryItem,
 * and NullMapper gives every item a null content type.
 */
package app.ui.home

import androidx.compose.foundation.lazy.LazyListScope
import com.quarero.data.model.Story

class StoryRowBuilder(val stories: List<Story>, val isPopular: Boolean, val onStoryClick: (String) -> Unit) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // A shorter list is kept whole, so five stories give five items.
        val list = stories.take(8)
        scope.items(
            list.size,
            key = null,
            contentType = IndexedItemMapper(NullMapper.instance, list),
            itemContent = { LazyStoryItem(list, isPopular, onStoryClick, it) }
        )
    }
}
