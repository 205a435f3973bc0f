/*
 * Adds one lazy list item per string. Keys come from IndexedListMapperTwo over
 * IdentityStringMapper, content types come from IndexedItemMapper over NullLambda, and each item
 * is drawn by StringListItemContent.
 */
package app.ui.create

import androidx.compose.foundation.lazy.LazyListScope

class StringRowBuilder(
    val items: List<String>,
    val onItemClick: (String) -> Unit,
    val columnCount: Int,
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        val items = items
        val itemsCount = items.size
        val itemKey = IndexedListMapperTwo(
            IdentityStringMapper, items
        )
        val itemContentType = IndexedItemMapper(
            NullLambda, items
        )
        val itemsProvider = StringListItemContent(items, onItemClick)
        // count is taken from the same list that the item content indexes, so every index it
        // passes is in range.
        scope.items(
            count = itemsCount,
            key = itemKey,
            contentType = itemContentType,
            itemContent = { index -> itemsProvider(this, index) }
        )
    }
}
