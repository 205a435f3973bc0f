/*
 * Maps an index to mapper(items[index]); an index outside items throws IndexOutOfBoundsException.
 */
package app.story.ui

class IndexedItemMapper2(
    val mapper: (Any?) -> Any?,
    val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return mapper(item)
    }
}
