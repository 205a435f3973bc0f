/*
 * Zero-argument callback that forwards its fixed entryType to onSelect when invoked.
 */
package app.ui.create

import com.quarero.data.model.CompanionEntryType

internal class EntryTypeClickAction(
    private val onSelect: (CompanionEntryType) -> Unit,
    private val entryType: CompanionEntryType,
) : Function0<Unit> {
    override fun invoke() {
        onSelect(entryType)
    }
}
