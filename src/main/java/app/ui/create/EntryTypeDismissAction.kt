/*
 * Zero-argument callback that calls onDismiss with null as the entry type.
 */
package app.ui.create

import com.quarero.data.model.CompanionEntryType

internal class EntryTypeDismissAction(
    private val onDismiss: (CompanionEntryType?) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onDismiss(null)
    }
}
