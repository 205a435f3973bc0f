/*
 * Adds one lazy list entry for each story string. Keys and content types come from the item
 * providers, and StoryListItemContent2 draws each row.
 */
package app.ui.create

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

class StoryRowBuilder(
    val items: List<String>,
    val onItemClick: Function1<String, Unit>,
    val startIndex: Int,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // composableLambdaInstance wraps the row content under a fixed key with tracking on. The
        // result is then cast to the item-content type that items expects.
        scope.items(
            items.size,
            ItemKeyProvider(StoryItemKey, items),
            ItemTypeProvider(StoryItemContentType, items),
            composableLambdaInstance(-632812321, true, StoryListItemContent2(items, onItemClick, startIndex))
                as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
