/*
 * Polls companion records every four seconds for the selected child and entry type, writing each
 * result into the list view model's state. It stops, and clears loadJob, when a fetch fails or no
 * record still needs its status refreshed.
 */
package app.ui.create

import com.quarero.data.model.shouldAutoRefreshStatus
import kotlinx.coroutines.flow.update

/**
 * 更新记录自动刷新状态
 */
suspend fun updateRecordsAutoRefreshState(viewModel: com.quarero.ui.screens.create.CompanionRecordListViewModel) {
    while (true) {
        // The delay comes before the fetch, so the first poll happens four seconds after the loop
        // starts.
        kotlinx.coroutines.delay(4_000)
        val uiState = viewModel.uiState.value
        val result = viewModel.repository.getCompanionRecords(
            companionId = uiState.selectedChildId,
            type = uiState.selectedEntryType
        )
        // On failure the shown records stay as they were; only the refreshing flag is turned off.
        val records = result.getOrElse {
            viewModel.uiState.update { it.copy(isAutoRefreshingRecords = false) }
            viewModel.loadJob = null
            return
        }.records
        val hasActive = records.any { it.shouldAutoRefreshStatus() }
        // Records and the flag are written together, so the UI never shows new records with a
        // stale flag.
        viewModel.uiState.update {
            it.copy(records = records, isAutoRefreshingRecords = hasActive)
        }
        if (!hasActive) {
            viewModel.loadJob = null
            return
        }
    }
}
