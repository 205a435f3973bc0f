/*
 * Turns a list index into that list's item, then passes the item through the given selector.
 */
package app.ui.create

import kotlin.jvm.internal.Lambda

class IndexedItemMapper(
    private val selector: ListItemSelector,
    private val items: List<Any?>,
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return selector(item)
    }
}
