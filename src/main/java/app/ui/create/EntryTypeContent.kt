/*
 * Restartable body that recomposes EntryTypeSelectorSection with the captured selected type and
 * selection callback.
 */
package app.ui.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.quarero.data.model.CompanionEntryType

internal class EntryTypeContent(
    private val entryType: CompanionEntryType,
    private val onEntrySelected: (CompanionEntryType) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming flags are not used; the change bits come from the captured value.
     */
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        EntryTypeSelectorSection(
            selectedEntryType = entryType,
            onEntrySelected = onEntrySelected,
            composer = composer,
            // Marks the restarted group as forced before re-invoking the composable.
            changed = updateChangedFlags(changed or 1)
        )
    }
}
