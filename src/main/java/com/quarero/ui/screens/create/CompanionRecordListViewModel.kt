/*
 * Loads companion records for the selected id and entry type into a state flow, and starts a
 * background polling job while any record still needs its status refreshed. loadRecords writes the
 * loading, result and error states. The polling job is held in loadJob and is cancelled by
 * stopAutoRefresh, which onCleared also calls.
 */
package com.quarero.ui.screens.create

import app.i18n.localize
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.create.ChildPreferencesProvider
import app.ui.create.updateRecordsAutoRefreshState
import com.quarero.data.model.shouldAutoRefreshStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.create.CompanionRecordListUiState
import repository.StoryRepository

class CompanionRecordListViewModel(
    internal val context: Context,
    internal val repository: StoryRepository,
) : ViewModel() {
    /**
     * Written by loadRecords, stopAutoRefresh and updateUiState. Observers read it through the
     * read-only uiStateFlow.
     */
    internal val uiState = MutableStateFlow(CompanionRecordListUiState())
    val uiStateFlow: StateFlow<CompanionRecordListUiState> = uiState.asStateFlow()
    /**
     * Null or inactive means no polling loop is running, and loadRecords checks this to avoid
     * launching a second loop.
     */
    internal var loadJob: Job? = null

    fun loadRecords() {
        viewModelScope.launch {
            uiState.update { it.copy(isRecordsLoading = true, recordsErrorMessage = null) }
            // The filters are read when the call starts, so changing selectedChildId or
            // selectedEntryType takes effect only on the next load.
            repository.getCompanionRecords(
                companionId = uiStateFlow.value.selectedChildId,
                type = uiStateFlow.value.selectedEntryType,
            ).onSuccess { response ->
                val shouldRefresh = response.records.any { it.shouldAutoRefreshStatus() }
                // isAutoRefreshingRecords is set here before the loop starts, so the footer shows
                // the refresh while the loop polls.
                uiState.update {
                    it.copy(
                        records = response.records,
                        isRecordsLoading = false,
                        isAutoRefreshingRecords = shouldRefresh,
                    )
                }
                // Keep polling while any record still needs its status refreshed
                if (shouldRefresh && loadJob?.isActive != true) {
                    loadJob = viewModelScope.launch {
                        updateRecordsAutoRefreshState(this@CompanionRecordListViewModel)
                    }
                } else if (!shouldRefresh) {
                    // No record needs refreshing, so any running loop is cancelled and the footer
                    // flag is cleared.
                    stopAutoRefresh()
                }
            }.onFailure { error ->
                uiState.update {
                    it.copy(
                        records = emptyList(),
                        isRecordsLoading = false,
                        isAutoRefreshingRecords = false,
                        recordsErrorMessage = error.message ?: localize("记录加载失败"),
                    )
                }
                // The record list is now empty, so polling is ended as well.
                stopAutoRefresh()
            }
        }
    }

    /**
     * Works when no job exists: the cancel is skipped on null, and the flag is still reset to
     * false.
     */
    fun stopAutoRefresh() {
        loadJob?.cancel()
        loadJob = null
        uiState.update { it.copy(isAutoRefreshingRecords = false) }
    }

    override fun onCleared() {
        stopAutoRefresh()
        super.onCleared()
    }

    internal val autoRefreshTrigger = lazy(ChildPreferencesProvider(this))

    /**
     * Applies the transform through update, which retries against concurrent writes.
     */
    internal fun updateUiState(transform: (CompanionRecordListUiState) -> CompanionRecordListUiState) = uiState.update(transform)
}
