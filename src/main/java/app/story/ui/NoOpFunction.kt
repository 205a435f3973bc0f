/*
 * A function object that ignores its argument and always returns null.
 */
package app.story.ui

object NoOpFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
