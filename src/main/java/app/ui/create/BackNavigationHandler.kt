/*
 * Click handler for back navigation: when showConfirmation is true it only sets confirmState to
 * true, so a confirmation can show instead; otherwise it calls onNavigateBack at once.
 */
package app.ui.create

internal class BackNavigationHandler(
    private val showConfirmation: Boolean,
    private val onNavigateBack: () -> Unit,
    private val confirmState: androidx.compose.runtime.MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        if (showConfirmation) {
            confirmState.value = true
        } else {
            onNavigateBack()
        }
    }
}
