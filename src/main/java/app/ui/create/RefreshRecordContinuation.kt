/*
 * Reloads one companion record into the detail state and opens its story. After that it either
 * keeps status refresh going or cancels it.
 */
package app.ui.create

import app.i18n.localize
import com.quarero.data.model.shouldAutoRefreshStatus
import com.quarero.ui.screens.create.CompanionRecordDetailViewModel
import kotlinx.coroutines.flow.update

internal suspend fun CompanionRecordDetailViewModel.refreshRecord(recordId: Long, fromOpen: Boolean) {
    mutableState.update { it.copy(isRefreshing = true, errorMessage = null) }
    storyRepository.getCompanionRecord(recordId).fold(
        onSuccess = { record ->
            mutableState.update { it.copy(record = record, isRefreshing = false) }
            openStory(record)
            if (fromOpen || record.shouldAutoRefreshStatus()) {
                // An explicit open always starts refresh checks; otherwise refresh continues only
                // while the record's status still needs it.
                refreshStatusIfNeeded(record)
            } else {
                // Any pending refresh is stopped.
                cancelRefresh()
            }
        },
        onFailure = { throwable ->
            mutableState.update {
                // On failure the earlier record stays in state and only the error is set.
                it.copy(isRefreshing = false, errorMessage = throwable.message ?: localize("记录刷新失败"))
            }
        }
    )
}
