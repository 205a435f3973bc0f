/*
 * A no-argument callback that forwards each call to the wrapped onConfirm action.
 */
package app.ui.create

internal class InvokeCallback(
    private val onConfirm: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onConfirm.invoke()
    }
}
