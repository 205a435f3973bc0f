/*
 * Lazy-list item body that reads the current CreateUiState and looks up the companion statuses for
 * TODAY_HAPPENED and HOW_TO_SAY. It hands them, with the four click callbacks, to
 * CreationEntriesSection. Because uiState.value is read inside invoke, this item recomposes
 * whenever that state changes.
 */
package app.ui.create

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.quarero.data.model.CompanionEntryType

internal class EntryItemContent(
    private val onTodayClick: () -> Unit,
    private val onHowToSayClick: () -> Unit,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val changed: Int,
    private val uiState: State<CreateUiState>
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        flags: Int
    ) {
        val uiState = uiState.value
        val todayHappenedStatus =
            uiState.companionStatuses[CompanionEntryType.TODAY_HAPPENED]
        val howToSayStatus =
            uiState.companionStatuses[CompanionEntryType.HOW_TO_SAY]
        // The four masks together equal 0x1ffe, so bit 0 and everything above bit 12 are cleared;
        // for changed = 0x1fff the result is 0x1ffe.
        CreationEntriesSection(
            onTodayHappenedClick = onTodayClick,
            onHowToSayClick = onHowToSayClick,
            onFirstMysteryEntryClick = onFirstAction,
            onSecondMysteryEntryClick = onSecondAction,
            todayHappenedStatus = todayHappenedStatus,
            howToSayStatus = howToSayStatus,
            composer = composer,
            // Forwards the change bits of the four click callbacks.
            changed = (changed and 0xe) or (changed and 0x70) or (changed and 0x380) or (changed and 0x1c00)
        )
    }
}
