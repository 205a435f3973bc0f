/*
 * Looks up items[index] and returns what mapper gives for it; an invalid index throws.
 */
package app.story.ui

class IndexedStoryMapper(
    val mapper: (Any?) -> Any?,
    val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return mapper(item)
    }
}
