/*
 * Dismiss action that sets visibleState to false first and only then calls dismiss on the view
 * model.
 */
package app.ui.create

import androidx.compose.runtime.MutableState
import com.quarero.ui.screens.create.CompanionEntryViewModel

private class CompanionEntryDismissAction2(
    private val viewModel: CompanionEntryViewModel,
    private val visibleState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = false
        viewModel.dismiss()
    }
}
