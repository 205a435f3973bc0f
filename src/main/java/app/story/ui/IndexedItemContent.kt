/*
 * Turns an index into itemContent applied to items[index]. An out-of-range index throws.
 */
package app.story.ui

class IndexedItemContent(
    private val itemContent: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return itemContent.invoke(items[index])
    }
}
