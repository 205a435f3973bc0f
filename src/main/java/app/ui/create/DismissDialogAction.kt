/*
 * Dismiss handler that clears visibleState with setBooleanState(false), then runs onAction.
 */
package app.ui.create

internal class DismissDialogAction(
    private val onAction: () -> Unit,
    private val visibleState: androidx.compose.runtime.MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        visibleState.setBooleanState(false)
        onAction()
    }
}
