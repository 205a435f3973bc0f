/*
 * A function object that runs the wrapped callback each time it is invoked.
 */
package app.ui.home

class CallbackWrapper(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
