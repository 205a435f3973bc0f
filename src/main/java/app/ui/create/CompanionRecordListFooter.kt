/*
 * A lazy-list item that shows the records header section with the auto-refresh and loading flags
 * from the UI state. Reading recordsState.value inside invoke makes the item recompose whenever
 * that state changes.
 */
package app.ui.create

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class CompanionRecordListFooter(
    private val recordsState: State<CompanionRecordListUiState>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        RecordsHeaderSection(
            isAutoRefreshingRecords = recordsState.value.isAutoRefreshingRecords,
            isRecordsLoading = recordsState.value.isRecordsLoading,
        )
    }
}
