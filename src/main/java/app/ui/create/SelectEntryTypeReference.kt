/*
 * Handles choosing an entry type filter: it writes the type, or null, into selectedEntryType of
 * the list state and then reloads the records.
 */
package app.ui.create

import com.quarero.data.model.CompanionEntryType
import com.quarero.ui.screens.create.CompanionRecordListViewModel

class SelectEntryTypeReference(
    private val model: CompanionRecordListViewModel,
) : (CompanionEntryType?) -> Unit {
    override fun invoke(type: CompanionEntryType?) {
        model.updateUiState {
            it.copy(
                selectedEntryType = type,
            )
        }
        model.loadRecords()
    }
}
