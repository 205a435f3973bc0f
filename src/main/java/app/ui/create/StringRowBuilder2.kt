/*
 * Adds one lazy-list item per string in items. Keys and content types come from helpers given an
 * identity lambda and a null-returning lambda. TextItemContent renders each row with the shared
 * label and onSelect.
 */
package app.ui.create

import androidx.compose.foundation.lazy.LazyListScope

internal class StringRowBuilder2(
    private val items: List<String>,
    private val label: String,
    private val onSelect: (String) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // count is items.size, so an empty list adds no rows.
        scope.items(
            count = items.size,
            key = IndexedVoiceInvoker({ item: String -> item }, items),
            contentType = IndexedItemMapper4({ _: String -> null }, items),
            itemContent = TextItemContent(label, onSelect, items)
        )
    }
}
