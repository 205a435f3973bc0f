/*
 * Maps a list position to mapper's result for the element there. An index outside data throws.
 */
package app.ui.home

class IndexedItemMapper(val mapper: (Any?) -> Any?, val data: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(data[index])
}
