/*
 * Adds child-selection rows to a lazy list: with no profiles it emits one ChildSelectorChip item,
 * then one ChildChipItem per profile. Every row gets the same selectedId and onSelect callback.
 */
package app.ui.create

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.quarero.data.model.ChildProfile

internal class ChildProfileRowBuilder(
    private val childProfiles: List<ChildProfile>,
    private val selectedId: Long?,
    private val onSelect: (Long) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // With an empty list only the single selector chip appears, because items() below then
        // adds nothing.
        if (childProfiles.isEmpty()) {
            scope.item {
                ChildSelectorChip(
                    selectedId = selectedId,
                    onSelect = onSelect
                )
            }
        }
        scope.items(childProfiles, itemContent = { child ->
            ChildChipItem(
                child = child,
                selectedId = selectedId,
                onSelect = onSelect
            )
        })
    }
}
