/*
 * Casts the argument to Number, reads items at that index and returns transform's result.
 */
package app.ui.create

class IndexedRecordInvoker(private val transform: (Any?) -> Any?, private val items: List<Any?>) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        return transform.invoke(items[(index as Number).toInt()])
    }
}
