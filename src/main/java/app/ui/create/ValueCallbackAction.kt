/*
 * Binds a fixed string to a callback so it can be invoked with no arguments.
 */
package app.ui.create

class ValueCallbackAction(
    private val onValue: (String) -> Unit,
    private val value: String,
) : Function0<Unit> {
    override fun invoke() {
        onValue(value)
    }
}
