/*
 * Fills a lazy list with one header item followed by one ChildProfileItem2 for each profile,
 * giving every entry the same selection, colour and callback.
 */
package app.story.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Color
import com.quarero.data.model.ChildProfile
import kotlin.jvm.internal.Lambda

class ChildProfileRowBuilder(val stateFlags: Int, val color: Color, val selectedProfile: ChildProfile?, val profiles: List<ChildProfile>, val onSelect: (ChildProfile) -> Unit) : Lambda<Unit>(1), (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The header is added first, so it stays at position 0 even when profiles is empty.
        lazyListScope.item { ProfileRowHeader(selectedProfile, onSelect, stateFlags, color)(this) }
        val list = profiles
        // The item count equals the list size, so every index handed on is valid for get.
        lazyListScope.items(list.size, ProfileSelectAction(NoOpActionTwo, list), IndexedNullMapper(NullItemMapper, list)) { index ->
            ChildProfileItem2(stateFlags, color, selectedProfile, list, onSelect)(this, index)
        }
    }
}
