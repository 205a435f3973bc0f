/*
 * Function-typed adapter that renders CompanionRecordItem for one record with its record-click and
 * edit callbacks, so it can be passed where a composable lambda is expected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.quarero.data.model.CompanionRecord

internal class CompanionRecordItemContent2(
    private val record: CompanionRecord,
    private val onRecordClick: (CompanionRecord) -> Unit,
    private val onEdit: (String, String) -> Unit,
    private val changedFlags: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * Passes the given composer on but ignores the changed argument, using the stored flags with
     * their lowest bit set instead.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        CompanionRecordItem(record, onRecordClick, onEdit, composer, updateChangedFlags(changedFlags or 1))
    }
}
