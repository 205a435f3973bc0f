/*
 * Refreshes the child profiles held by a companion-entry view model. It marks loading and clears
 * old errors, fetches profiles, writes the list and chosen selection into uiState, mirrors that
 * selection into preferences, and reloads entries if an entry type is set. On failure the list is
 * emptied and an error is shown, with a localized default when the throwable has no message.
 */
package app.ui.create

import app.i18n.localize
import com.quarero.ui.screens.create.CompanionEntryViewModel
import kotlinx.coroutines.flow.update

class LoadChildrenJob(
    private val viewModel: CompanionEntryViewModel,
) {
    /**
     * Loads the child profiles and selects the current child if still present,
     * else the last saved one, else the first profile.
     */
    suspend fun invokeSuspend() {
        viewModel.uiState.update { state ->
            state.copy(isChildrenLoading = true, childErrorMessage = null)
        }
        viewModel.childProfileRepository.getChildren()
            .onSuccess { children ->
                val nextSelectedId = if (children.isEmpty()) {
                    null
                } else {
                    // With children [2, 3], selected 5 and saved 3, the selected id is dropped and
                    // 3 wins; with no saved id, 2 is used.
                    viewModel.uiState.value.selectedChildId?.takeIf { selectedId ->
                        children.any { child -> child.id == selectedId }
                    } ?: run {
                        // Long.MIN_VALUE is the default for a missing key and is turned into null,
                        // so it can never act as a saved id.
                        val lastId = viewModel.preferences.value.getLong("last_selected_child_id", Long.MIN_VALUE)
                            .takeIf { it != Long.MIN_VALUE }
                        lastId?.takeIf { target ->
                            children.any { child -> child.id == target }
                        } ?: children.first().id
                    }
                }
                viewModel.uiState.update { state ->
                    state.copy(
                        isChildrenLoading = false,
                        childProfiles = children,
                        selectedChildId = nextSelectedId,
                    )
                }
                val editor = viewModel.preferences.value.edit()
                // An empty list removes the key, keeping the saved value in step with the null
                // selection.
                if (nextSelectedId == null) {
                    editor.remove("last_selected_child_id")
                } else {
                    editor.putLong("last_selected_child_id", nextSelectedId)
                }
                editor.apply()
                viewModel.selectedEntryType?.let(viewModel::loadEntries)
            }.onFailure { throwable ->
                viewModel.uiState.update { state ->
                    state.copy(
                        isChildrenLoading = false,
                        childProfiles = emptyList(),
                        childErrorMessage = throwable.message ?: localize("孩子档案加载失败")
                    )
                }
            }
    }
}
