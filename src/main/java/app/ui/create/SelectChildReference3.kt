/*
 * Callable that switches the selected child. It copies the id into the view model's UI state, then
 * persists or removes it in SharedPreferences. It then refreshes data only when a current entry
 * type is set.
 */
package app.ui.create

import com.quarero.ui.screens.create.CompanionEntryViewModel

class SelectChildReference3(private val receiver: CompanionEntryViewModel) : (Long?) -> Unit {
    override fun invoke(childId: Long?) {
        receiver._uiState.update { state ->
            state.copy(selectedChildId = childId)
        }
        
        receiver.preferences.edit().let { editor ->
            if (childId == null) {
                // A null id removes the key rather than storing a value, so no child stays
                // remembered.
                editor.remove("last_selected_child_id")
            } else {
                editor.putLong("last_selected_child_id", childId)
            }
            editor
        }.apply()

        // 切换孩子后按当前记录类型刷新
        receiver.currentEntryType?.let { entryType ->
            receiver.refreshForEntryType(entryType)
        }
    }
}
