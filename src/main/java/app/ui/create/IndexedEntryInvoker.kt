/*
 * Maps a numeric index to transform(items[index]); a non-Number argument fails the cast.
 */
package app.ui.create

class IndexedEntryInvoker(private val transform: (Any?) -> Any?, private val items: List<Any?>) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        return transform.invoke(items[(index as Number).toInt()])
    }
}
