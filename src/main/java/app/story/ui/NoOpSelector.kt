/*
 * Selector that ignores its argument and always returns null.
 */
package app.story.ui

object NoOpSelector : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
