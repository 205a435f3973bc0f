/*
 * Shows a FocusCard for TODAY_HAPPENED records and draws nothing for any other entry type.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionRecord

@Composable
private fun CompanionRecordContent(record: CompanionRecord) {
    when (record.entryType) {
        CompanionEntryType.TODAY_HAPPENED -> FocusCard(record = record)
        else -> {}
    }
}
