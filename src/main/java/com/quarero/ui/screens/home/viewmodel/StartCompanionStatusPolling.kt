/*
 * Polls companion statuses every four seconds for up to 60 rounds, writes each successful result
 * into the UI state, and stops once no record needs an auto-refresh.
 */
package com.quarero.ui.screens.home.viewmodel

import com.quarero.data.model.shouldAutoRefreshStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/**
 * 轻量轮询伴侣最新记录状态（4 秒间隔，最多 60 次）
 */
private suspend fun CoroutineScope.startCompanionStatusPolling(viewModel: HomeViewModel) {
    val maxPolls = 60 // 4s * 60 = 240s
    for (tick in 0 until maxPolls) {
        delay(4000L)
        // A failed fetch skips only that round.
        val latest = runCatching { coroutineScope { fetchLatestCompanionStatuses(viewModel) } }.getOrNull()
            ?: continue
        viewModel._uiState.value = viewModel._uiState.value.copy(companionStatuses = latest)
        val anyProcessing = latest.values.any { it.shouldAutoRefreshStatus() }
        if (!anyProcessing) break
    }
}
