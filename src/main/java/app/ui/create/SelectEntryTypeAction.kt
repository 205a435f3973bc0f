/*
 * Click action that selects its companion entry type on the view model, passing false for both
 * trailing boolean arguments.
 */
package app.ui.create

import com.quarero.data.model.CompanionEntryType
import com.quarero.ui.screens.create.CompanionEntryViewModel

class SelectEntryTypeAction(
    private val entryType: CompanionEntryType,
    private val viewModel: CompanionEntryViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.selectEntryType(entryType, false, false)
    }
}
