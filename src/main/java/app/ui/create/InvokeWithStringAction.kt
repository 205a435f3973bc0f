/*
 * Zero-argument action that calls the stored callback with the stored text each time it runs.
 */
package app.ui.create

class InvokeWithStringAction(
    private val callback: Function1<String, Unit>,
    private val text: String
) : Function0<Unit> {
    override operator fun invoke() {
        callback(text)
    }
}
