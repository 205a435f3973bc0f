/*
 * Maps an index to lookup(items[index]). The lookup type shown here always returns null, and an
 * index outside the list throws.
 */
package app.ui.create

class IndexedItemMapper3(
    lookup: NullResultLambda2,
    val items: List<Any?>,
) : Function1<Int, Any?> {
    val lookup: Function1<Any?, Any?> = lookup

    override fun invoke(index: Int): Any? {
        return lookup.invoke(items[index])
    }
}
