/*
 * Polls the repository for the detail view model's cached companion record, storing each fetched
 * record, clearing any error and opening it. Refreshing is cancelled once the record no longer
 * needs automatic status refresh, or when a fetch fails, in which case the error message is
 * stored.
 */
package app.ui.create

import app.i18n.localize
import com.quarero.data.model.shouldAutoRefreshStatus
import com.quarero.ui.screens.create.CompanionRecordDetailViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class RecordPollingJob(
    private val model: CompanionRecordDetailViewModel,
) {
    // Polls the cached record every 4 seconds until no record id is cached.
    suspend fun run() {
        while (true) {
            // The delay comes before the fetch, so the first request goes out 4 seconds after run
            // starts.
            delay(4_000)
            val recordId = model.cachedStoryId ?: return
            val result = model.storyRepository.getCompanionRecord(recordId)
            result.getOrNull()?.let { refreshedRecord ->
                model.mutableState.update { it.copy(record = refreshedRecord, errorMessage = null) }
                model.openStory(refreshedRecord)
                if (refreshedRecord.shouldAutoRefreshStatus().not()) {
                    model.cancelRefresh()
                }
            }
            result.exceptionOrNull()?.let { error ->
                model.mutableState.update {
                    it.copy(
                        errorMessage = error.message ?: localize("记录刷新失败"),
                    )
                }
                model.cancelRefresh()
            }
        }
    }
}
