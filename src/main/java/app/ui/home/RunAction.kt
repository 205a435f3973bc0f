/*
 * Forwards each call to the wrapped action and does nothing else.
 */
package app.ui.home

internal class RunAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
