/*
 * Fetches the first record for every companion entry type concurrently in the receiver scope, then
 * keeps only the types that have one.
 */
package app.ui.create

import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionRecord
import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.fetchLatestStatusesSuspend(
    viewModel: CreateViewModel
): List<Pair<CompanionEntryType, CompanionRecord>> {
    // One async per enum value starts every request before any of them is awaited.
    val deferred = CompanionEntryType.values().map { type ->
        async { fetchLatestRecordSuspend(viewModel, type) }
    }
    // Awaiting in list order keeps results in enum order. Types with no record are dropped, and a
    // failed fetch throws from await.
    return deferred.mapNotNull { job ->
        val (type, record) = job.await()
        record?.let { type to it }
    }
}
