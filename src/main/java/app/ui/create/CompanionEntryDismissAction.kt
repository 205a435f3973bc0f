/*
 * Dismiss callback for the companion entry UI that hides the shown content by clearing the visible
 * flag, then clears the model's messages.
 */
package app.ui.create

import androidx.compose.runtime.MutableState
import com.quarero.ui.screens.create.CompanionEntryViewModel

class CompanionEntryDismissAction(
    private val model: CompanionEntryViewModel,
    private val visibleState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = false
        model.clearMessages()
    }
}
