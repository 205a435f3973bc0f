/*
 * Binds one companion record to a click callback, so a no-argument call forwards that record.
 */
package app.ui.create

import com.quarero.data.model.CompanionRecord

private class CompanionRecordClickAction(
    private val onClick: (CompanionRecord) -> Unit,
    private val record: CompanionRecord
) : () -> Unit {
    override fun invoke() {
        onClick(record)
    }
}
