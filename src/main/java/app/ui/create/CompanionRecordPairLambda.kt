/*
 * Restart callback for CreationEntriesSection that captures two records, the edit and delete
 * handlers, the nullable save and cancel handlers and a changed mask. It replays them on
 * recomposition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.quarero.data.model.CompanionRecord
import kotlin.jvm.internal.Lambda

internal class CompanionRecordPairLambda(
    private val onEditClick: () -> Unit,
    private val onDeleteClick: () -> Unit,
    private val onSaveClick: (() -> Unit)?,
    private val onCancelClick: (() -> Unit)?,
    private val record: CompanionRecord,
    private val otherRecord: CompanionRecord,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changedFlags: Int) {
        // Here record becomes uiState, otherRecord becomes selectedEntry and onEditClick becomes
        // onEntryClick. The stored mask, with its low bit set, takes the place of the incoming
        // flags.
        CreationEntriesSection(
            onEntryClick = onEditClick,
            onDeleteClick = onDeleteClick,
            onSaveClick = onSaveClick,
            onCancelClick = onCancelClick,
            uiState = record,
            selectedEntry = otherRecord,
            composer = composer,
            changed = updateChangedFlags(changed or 1)
        )
    }
}
