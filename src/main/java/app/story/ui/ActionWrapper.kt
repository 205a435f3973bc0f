/*
 * Adapts any no-argument lambda into a function object that simply runs it.
 */
package app.story.ui

class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke(): Unit = action()
}
