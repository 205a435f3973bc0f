/*
 * Loads child profiles from the list view model's repository, picks which child is selected, saves
 * that choice in preferences and then triggers record loading. Every uiState update is a
 * compareAndSet retry loop, so concurrent writers do not overwrite each other's fields. On failure
 * it clears the loading flag and sets the exception's message, or a localized fallback, as the
 * records error.
 */
package app.ui.create

import app.i18n.localize
import com.quarero.data.model.ChildProfile
import com.quarero.ui.screens.create.CompanionRecordListViewModel

internal class LoadChildrenCoroutine(
    private val viewModel: CompanionRecordListViewModel,
) {
    /**
     * This must run in a coroutine because getChildren suspends. The loading flag is set and the
     * old error cleared before the request, so the UI never pairs progress with a stale error
     * message.
     */
    suspend operator fun invoke() {
        while (true) {
            val current = viewModel.uiState.value
            if (viewModel.uiState.compareAndSet(current, current.copy(isChildLoading = true, recordsErrorMessage = null))) {
                break
            }
        }
        val elseBranchResult = viewModel.repository.getChildren()
        // getOrNull gives null on failure, which sends control to the run block below. A success
        // with an empty list still takes this branch and leaves selected null.
        elseBranchResult.getOrNull()?.let { children: List<ChildProfile> ->
            val requestedChildId = viewModel.uiState.value.selectedChildId
            // Keep the current selection if still present, else the saved one, else the first child.
            val selected =
                when {
                    children.isEmpty() -> null
                    requestedChildId != null && children.any { it.id == requestedChildId } -> requestedChildId
                    else -> {
                        // Long.MIN_VALUE stands for a missing key, because getLong cannot return
                        // null. For example, a saved 7 that is no longer in the list falls back to
                        // the first child's id.
                        val saved =
                            viewModel.autoRefreshTrigger.value
                                .getLong(
                                    "last_selected_child_id",
                                    Long.MIN_VALUE,
                                ).takeIf { it != Long.MIN_VALUE }
                        saved
                            ?.takeIf { id -> children.any { it.id == id } }
                            ?: children.firstOrNull()?.id
                    }
                }
            while (true) {
                val current = viewModel.uiState.value
                if (
                    viewModel.uiState.compareAndSet(
                        current,
                        current.copy(
                            childProfiles = children,
                            selectedChildId = selected,
                            isChildLoading = false,
                        ),
                    )
                ) {
                    break
                }
            }
            // The selection is saved only after the state update, so preferences match what is
            // shown. When selected is null the key is removed, so a stale id cannot be restored
            // later.
            viewModel.autoRefreshTrigger.value.edit()
                .also { editor ->
                    if (selected == null) {
                        editor.remove("last_selected_child_id")
                    } else {
                        editor.putLong("last_selected_child_id", selected)
                    }
                }.apply()
            // Records load only after selectedChildId is set, so they are fetched for the new
            // selection.
            viewModel.loadRecords()
        } ?: kotlin.run {
            val e = elseBranchResult.exceptionOrNull()
            val message = e?.message ?: localize("\u5b69\u5b50\u6863\u6848\u52a0\u8f7d\u5931\u8d25")
            while (true) {
                val current = viewModel.uiState.value
                if (
                    viewModel.uiState.compareAndSet(
                        current,
                        current.copy(
                            isChildLoading = false,
                            recordsErrorMessage = message,
                        ),
                    )
                ) {
                    break
                }
            }
        }
    }
}
