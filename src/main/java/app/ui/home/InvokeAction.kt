/*
 * A named function object that forwards each invoke call to the wrapped action.
 */
package app.ui.home

internal class InvokeAction(private val action: () -> Unit) : (() -> Unit) {
    override fun invoke() {
        action()
    }
}
