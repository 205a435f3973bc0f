/*
 * A Function0 wrapper that forwards each invocation to the stored callback.
 */
package app.story.ui

class InvokeCallbackAction(private val callback: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
