/*
 * Turns a Boolean callback into a no-argument action that always passes false.
 */
package app.story.ui

class BooleanFalseAction(private val onResult: (Boolean) -> Unit) : () -> Unit {
    override fun invoke(): Unit = onResult(false)
}
