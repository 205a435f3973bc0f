/*
 * Restart callback that re-runs CompanionRecordsEntry with the captured record, the optional edit
 * handler and a stored changed mask whenever Compose recomposes that scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.quarero.data.model.CompanionRecord
import kotlin.jvm.internal.Lambda

internal class CompanionRecordContentLambda(
    private val record: CompanionRecord,
    private val onEdit: (() -> Unit)?,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changedFlags: Int) {
        // The incoming changedFlags are not used; the stored mask is passed instead, with its low
        // bit set and then run through updateChangedFlags.
        CompanionRecordsEntry(
            record = record,
            onEdit = onEdit,
            composer = composer,
            changed = updateChangedFlags(changed or 1)
        )
    }
}
