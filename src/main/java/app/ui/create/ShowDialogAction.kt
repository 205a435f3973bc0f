/*
 * Callback that sets a shared dialog-visibility state to true, paired with HideDialogAction.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

class ShowDialogAction(
    private val visibleState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = true
    }
}
