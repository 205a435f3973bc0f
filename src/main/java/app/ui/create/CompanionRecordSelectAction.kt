/*
 * Click handler that hides the visible content, clears the model's messages and then passes the
 * chosen record to onSelect, in that order.
 */
package app.ui.create

import androidx.compose.runtime.MutableState
import com.quarero.data.model.CompanionRecord
import com.quarero.ui.screens.create.CompanionEntryViewModel

class CompanionRecordSelectAction(
    private val model: CompanionEntryViewModel,
    private val onSelect: (CompanionRecord) -> Unit,
    private val record: CompanionRecord,
    private val visibleState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = false
        model.clearMessages()
        onSelect(record)
    }
}
