/*
 * Hides the view, then runs the wrapped keepOpen action, so that action already sees visibility
 * set to false.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

internal class DismissThenInvoke(
    private val keepOpen: () -> Unit,
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
        keepOpen.invoke()
    }
}
