/*
 * Maps each companion record to its id, typed as Any? for generic callers.
 */
package app.ui.create

import com.quarero.data.model.CompanionRecord

object CompanionRecordIdSelector : Function1<CompanionRecord, Any?> {
    override fun invoke(record: CompanionRecord): Any? = record.id
}
