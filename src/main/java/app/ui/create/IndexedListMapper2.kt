/*
 * Applies transform to items[index]; an index out of range throws from the list lookup.
 */
package app.ui.create

private class IndexedListMapper2(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = transform(items[index])
}
