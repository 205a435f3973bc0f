/*
 * Builds a click handler that starts an entry of the given type, with TODAY_HAPPENED passing the
 * two boolean flags reversed from other types.
 */
package app.ui.create

import com.quarero.data.model.CompanionEntryType
import com.quarero.ui.screens.create.CompanionEntryViewModel

internal fun entryTypeToggleAction(
    type: CompanionEntryType,
    viewModel: CompanionEntryViewModel,
): () -> Unit = {
    if (type == CompanionEntryType.TODAY_HAPPENED) {
        viewModel.startEntry(type, false, true)
    } else {
        viewModel.startEntry(type, true, false)
    }
}
