/*
 * Looks up items[index] and maps it; an out-of-range index throws.
 */
package app.story.ui

class IndexedItemMapper<V>(
    private val mapper: (Any) -> V,
    private val items: List<Any>,
) : (Int) -> V {
    override fun invoke(index: Int): V = mapper(items[index])
}
