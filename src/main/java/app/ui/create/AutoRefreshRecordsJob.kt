/*
 * Polls companion records for one type, waiting four seconds before the first fetch and between
 * fetches. Each success writes the records into _state and keeps isAutoRefreshingRecords true
 * while any record still reports shouldAutoRefreshStatus. The loop ends, and refreshJob is set to
 * null, once no record needs refreshing or a fetch fails.
 */
package app.ui.create

import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.shouldAutoRefreshStatus
import com.quarero.ui.screens.create.CompanionEntryViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

private suspend fun CompanionEntryViewModel.autoRefreshRecords(type: CompanionEntryType) {
        delay(4_000L)

        while (true) {
            val result = storyRepository.getCompanionRecords(
                initialChildId = _state.value.selectedChildId,
                type = type
            )

            result.onSuccess { response ->
                val shouldContinue = response.records.any { it.shouldAutoRefreshStatus() }
                _state.update {
                    it.copy(
                        records = response.records,
                        isAutoRefreshingRecords = shouldContinue,
                        recordsErrorMessage = null
                    )
                }

                if (!shouldContinue) {
                    refreshJob = null
                    return
                }
            }.onFailure {
                // A failure only turns the refresh flag off; the records and recordsErrorMessage
                // already in state stay as they were.
                _state.update { state -> state.copy(isAutoRefreshingRecords = false) }
                refreshJob = null
                return
            }

            delay(4_000L)
        }
}
