package app.ui.create

/**
 * Maps an index to transform(items[index]); an out-of-range index throws.
 */
private class IndexedItemMapper2<T>(private val transform: (T) -> Any?, private val items: List<T>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        val item = items[p1]
        return transform(item)
    }
}
