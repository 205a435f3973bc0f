/*
 * Each call runs the captured no-argument callback once, nothing more.
 */
package profile

class ForwardCloseAction(private val callback: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        callback.invoke()
    }
}
