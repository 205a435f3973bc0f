/*
 * Looks up items by the Number index passed in and returns what transform makes of it.
 */
package app.ui.create

class IndexedVoiceInvoker(private val transform: (Any?) -> Any?, private val items: List<Any?>) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        return transform.invoke(items[(index as Number).toInt()])
    }
}
