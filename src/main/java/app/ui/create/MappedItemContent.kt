/*
 * Turns an index into the item at that position and returns what the given content function makes
 * of it.
 */
package app.ui.create

import kotlin.jvm.internal.Lambda

class MappedItemContent(
    private val itemContent: (Any?) -> Any?,
    private val items: List<Any?>,
) : Lambda<Any?>(1),
    Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val content = items[index]
        return itemContent(content)
    }
}
