/*
 * Renders grouped history records into a lazy list: each map entry adds a header item showing the
 * group key, followed by one card per record in that group, in the map's iteration order.
 */
package profile

import androidx.compose.foundation.lazy.LazyListScope

internal class ChildGroupedListBuilder(private val childrenByGroup: Map<String, List<HistoryRecord>>, private val onChildAction: (String, String) -> Unit, private val contentFlags: Int) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyGroupScope: LazyListScope) {
        childrenByGroup.forEach { groupScope ->
            lazyGroupScope.item {
                SectionHeaderItem(groupScope.key)
            }
            // Keys are null, so items are tracked by position, and NullKeyFunction gives every
            // record the same null content type.
            lazyGroupScope.items(
                count = groupScope.value.size,
                key = null,
                contentType = IndexedKeyMapper(NullKeyFunction, groupScope.value),
                itemContent = { index -> LazyItemContent(groupScope.value, contentFlags, onChildAction)(this, index) }
            )
        }
    }
}
