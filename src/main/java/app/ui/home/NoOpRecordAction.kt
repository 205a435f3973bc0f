/*
 * A singleton callback that takes a CompanionRecord, ignores it and returns Unit on every call.
 */
package app.ui.home

import com.quarero.data.model.CompanionRecord

internal object NoOpRecordAction : ((CompanionRecord) -> Unit) {
    override fun invoke(record: CompanionRecord) = Unit
}
