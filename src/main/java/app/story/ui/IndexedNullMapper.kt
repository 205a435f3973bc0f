/*
 * Returns mapper applied to items[index]; an out-of-range index throws IndexOutOfBoundsException.
 */
package app.story.ui

class IndexedNullMapper(
    val mapper: (Any?) -> Any?,
    val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return mapper(item)
    }
}
