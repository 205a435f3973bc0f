/*
 * Zero-argument click handler that passes its bound companion record to onSelect.
 */
package app.ui.create

import com.quarero.data.model.CompanionRecord

class CompanionRecordSelectAction2(
    val onSelect: Function1<CompanionRecord, Unit>,
    val record: CompanionRecord,
) : Function0<Unit> {
    override fun invoke() {
        onSelect.invoke(record)
        return
    }
}
