/*
 * A click handler that holds a fixed entry type and record. Invoking it with no arguments calls
 * onSelect with that pair.
 */
package app.ui.home

import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionRecord

class CompanionRecordClick(
    private val onSelect: (CompanionEntryType, CompanionRecord) -> Unit,
    private val entryType: CompanionEntryType,
    private val record: CompanionRecord
) : () -> Unit {
    override fun invoke() {
        onSelect(entryType, record)
    }
}
