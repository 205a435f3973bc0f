/*
 * Queries the first companion record for every entry type concurrently and keeps only the types
 * that return one.
 */
package com.quarero.ui.screens.home.viewmodel

import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 并行获取各类型伴侣最新记录状态，没有记录的类型不计入结果
 */
internal suspend fun CoroutineScope.fetchLatestCompanionStatuses(
    viewModel: HomeViewModel
): Map<CompanionEntryType, CompanionRecord> {
    val types = CompanionEntryType.entries
    val deferred = types.map { type ->
        async {
            // Page 1 with size 1 yields at most one record. getOrThrow makes any failed query
            // throw from its await, which fails the whole call.
            val page = viewModel.storyRepository.getCompanionRecords(
                type = type,
                page = 1,
                pageSize = 1
            ).getOrThrow()
            type to page.records.firstOrNull()
        }
    }
    return deferred.mapNotNull { job ->
        val (type, record) = job.await()
        if (record != null) type to record else null
    }.toMap()
}
