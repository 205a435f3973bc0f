/*
 * Wraps a no-argument callback in a class that simply calls it on invoke.
 */
package app.ui.create

class InvokeCallbackAction(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
