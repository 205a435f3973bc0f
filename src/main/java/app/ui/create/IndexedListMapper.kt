/*
 * Returns mapper applied to items[index]; an index outside items throws from the list lookup.
 */
package app.ui.create

class IndexedListMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
