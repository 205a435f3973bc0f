/*
 * Adapts a boolean callback into a no-argument one by always passing true.
 */
package app.ui.create

class TrueCallbackAction(
    private val callback: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback(true)
    }
}
