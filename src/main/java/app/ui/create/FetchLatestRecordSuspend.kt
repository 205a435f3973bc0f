/*
 * Loads the newest record of one companion entry type by requesting page 1 with a page size of 1,
 * paired with that type.
 */
package app.ui.create

import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionRecord
import com.quarero.ui.screens.create.CreateViewModel

internal suspend fun fetchLatestRecordSuspend(
    viewModel: CreateViewModel,
    it: CompanionEntryType
): Pair<CompanionEntryType, CompanionRecord?> {
    // getOrThrow rethrows a failed result, so a repository error reaches the caller, while an
    // empty page yields a null record.
    val page =
        viewModel.storyRepository.getCompanionRecords(type = it, page = 1, pageSize = 1).getOrThrow()
    return it to page.records.firstOrNull()
}
