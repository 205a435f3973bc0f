/*
 * Picks the companion status with the latest happened-at time and hands it to the records entry.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * 陪伴回忆入口。
 */
private class LatestCompanionItem(
    private val onSelect: () -> Unit,
    private val uiState: State<CreateUiState>,
) {

    @Composable
    operator fun invoke() {
        // Unparseable times count as 0 and rank oldest; an empty map yields null.
        val companionRecord = uiState.value.companionStatuses.values
            .maxByOrNull { parseHappenedAt(it)?.toEpochMilli() ?: 0L }

        CompanionRecordsEntry(
            record = companionRecord,
            onOpenRecords = onSelect,
        )
    }
}
