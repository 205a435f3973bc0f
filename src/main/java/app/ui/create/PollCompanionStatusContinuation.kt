/*
 * Polls companion statuses every four seconds, at most 60 times, publishing each successful result
 * and stopping early once no status needs auto-refresh.
 */
package app.ui.create

import com.quarero.data.model.shouldAutoRefreshStatus
import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun CreateViewModel.pollCompanionStatus() {
    repeat(60) {
        delay(4_000L)
        // runCatching swallows a failed fetch, so the loop just waits for the next round.
        runCatching { coroutineScope { fetchLatestStatusesSuspend(this@pollCompanionStatus).toMap() } }
            .onSuccess { latestStatuses ->
                _uiState.update { it.copy(companionStatuses = latestStatuses) }
                if (latestStatuses.values.none { it.shouldAutoRefreshStatus() }) {
                    return
                }
            }
    }
}
