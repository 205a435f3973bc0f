/*
 * Callback that hides a dialog by writing false into its shared visibility state.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

class HideDialogAction(
    private val visibleState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = false
    }
}
