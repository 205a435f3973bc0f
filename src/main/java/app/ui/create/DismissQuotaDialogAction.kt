/*
 * Quota dialog dismiss handler: it clears visibleState through setBooleanState(false) before
 * calling onAction.
 */
package app.ui.create

internal class DismissQuotaDialogAction(
    private val onAction: () -> Unit,
    private val visibleState: androidx.compose.runtime.MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        visibleState.setBooleanState(false)
        onAction()
    }
}
