/*
 * Binds one record to a click handler, so a call with no arguments delivers that record.
 */
package app.ui.home

import com.quarero.data.model.CompanionRecord

internal class RecordClickAction(
    private val onClick: (CompanionRecord) -> Unit,
    private val r: CompanionRecord
) : () -> Unit {
    override fun invoke() {
        onClick.invoke(r)
    }
}
