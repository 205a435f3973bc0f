/*
 * Passes every invocation straight through to the held callback, unchanged.
 */
package profile

class ForwardConfirmAction(private val callback: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        callback.invoke()
    }
}
