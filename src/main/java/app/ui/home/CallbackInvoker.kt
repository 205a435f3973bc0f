/*
 * Wraps a refresh callback as a function object that forwards each call unchanged.
 */
package app.ui.home

internal class CallbackInvoker(
    private val onRefresh: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onRefresh.invoke()
    }
}
