/*
 * Returns transform applied to the item at the given Number index; other argument types throw.
 */
package app.ui.create

class IndexedItemInvoker(private val transform: (Any?) -> Any?, private val items: List<Any?>) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        return transform.invoke(items[(index as Number).toInt()])
    }
}
