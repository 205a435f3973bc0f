/*
 * Draws a single lazy-list filter chip whose label comes from a shared singleton and whose click
 * forwards null to the callback.
 */
package app.ui.create

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class ChildSelectorChip(
    private val childId: Long?,
    private val onChildSelected: Function1<Long?, Unit>,
    changed: Int,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        FilterChip(
            selected = childId == null,
            onClick = { onChildSelected(null) },
            label = CompanionEntryScreenSingletons.childFilterLabel
        )
    }
}
