/*
 * Immutable state for the companion record list screen. Children and records each have their own
 * loading flag and error message, so one side can load or fail while the other still shows its
 * data.
 */
package app.ui.create

import com.quarero.data.model.ChildProfile
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionRecord

data class CompanionRecordListUiState(
    val childProfiles: List<ChildProfile> = emptyList(),
    val selectedChildId: Long? = null,
    val selectedEntryType: CompanionEntryType? = null,
    val records: List<CompanionRecord> = emptyList(),
    val isChildLoading: Boolean = false,
    val isRecordsLoading: Boolean = false,
    val isAutoRefreshingRecords: Boolean = false,
    val childErrorMessage: String? = null,
    val recordsErrorMessage: String? = null,
)
