package com.quarero.ui.screens.create

import app.i18n.localize
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.create.ChildPreferencesProvider
import app.ui.create.RecordsAutoRefreshLoop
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
    private val context: Context?,
    private val storyRepository: StoryRepository,
) : ViewModel() {
    private val uiState = MutableStateFlow(CompanionRecordListUiState())
    val uiStateFlow: StateFlow<CompanionRecordListUiState> = uiState.asStateFlow()
    private var loadJob: Job? = null

    fun loadRecords() {
        viewModelScope.launch {
            // Clears the previous error so a retry does not keep showing the old message.
            uiState.update { it.copy(isRecordsLoading = true, errorMessage = null) }
            storyRepository.getCompanionRecords(
                childId = uiStateFlow.value.selectedChildId,
                entryType = uiStateFlow.value.selectedEntryType,
            ).onSuccess { response ->
                val shouldRefresh = response.records.any { shouldAutoRefreshStatus(it) }
                // isAutoRefreshingRecords is set here before the loop starts, because the loop's
                // shouldStop reads it and would end at once if it were still false.
                uiState.update {
                    it.copy(
                        records = response.records,
                        isRecordsLoading = false,
                        isAutoRefreshingRecords = shouldRefresh,
                    )
                }
                // Keep polling while any record still needs its status refreshed
                if (shouldRefresh && loadJob?.isActive != true) {
                    // Launched as a separate job so stopAutoRefresh can cancel only the polling
                    // loop; the isActive check keeps each refreshed load from starting a second
                    // loop.
                    loadJob = viewModelScope.launch {
                        RecordsAutoRefreshLoop(
                            trigger = autoRefreshTrigger,
                            refresh = ::loadRecords,
                            shouldStop = { !uiStateFlow.value.isAutoRefreshingRecords },
                        )
                    }
                } else if (!shouldRefresh) {
                    // A load that finds no record needing refresh ends polling, so the loop stops
                    // itself through its own refresh.
                    stopAutoRefresh()
                }
            }.onFailure { error ->
                uiState.update {
                    it.copy(
                        records = emptyList(),
                        isRecordsLoading = false,
                        isAutoRefreshingRecords = false,
                        errorMessage = error.message ?: localize("记录加载失败"),
                    )
                }
                // On failure the records are cleared and polling stops; calling loadRecords again
                // restarts it.
                stopAutoRefresh()
            }
        }
    }

    fun stopAutoRefresh() {
        loadJob?.cancel()
        loadJob = null
        uiState.update { it.copy(isAutoRefreshingRecords = false) }
    }

    override fun onCleared() {
        // Cancels the polling job and clears isAutoRefreshingRecords when the ViewModel is
        // cleared.
        stopAutoRefresh()
        super.onCleared()
    }

    private val autoRefreshTrigger = lazy { ChildPreferencesProvider(context) }
}
