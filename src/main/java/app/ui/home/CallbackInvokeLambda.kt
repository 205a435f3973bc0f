/*
 * Function object that runs the wrapped no-argument callback on each invoke.
 */
package app.ui.home

class CallbackInvokeLambda(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
