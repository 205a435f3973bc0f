/*
 * Wraps another no-argument callback and forwards each invocation to it unchanged.
 */
package app.story.ui

internal class InvokeAction(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
