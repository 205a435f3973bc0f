/*
 * Handles choosing a child on the record list: it stores the id in the UI state, saves or clears
 * it under "last_selected_child_id", then reloads the records.
 */
package app.ui.create

import com.quarero.ui.screens.create.CompanionRecordListViewModel

class SelectChildReference2(
    private val model: CompanionRecordListViewModel,
) : (Long?) -> Unit {
    override fun invoke(childId: Long?) {
        model.updateUiState {
            it.copy(
                selectedChildId = childId,
            )
        }
        model.autoRefreshTrigger.value
            .edit()
            .apply {
                // A null id removes the stored key rather than writing a value.
                if (childId == null) {
                    remove("last_selected_child_id")
                } else {
                    putLong("last_selected_child_id", childId)
                }
            }
            .apply()
        // The reload runs last, after the state and the stored key both hold the new choice.
        model.loadRecords()
    }
}
