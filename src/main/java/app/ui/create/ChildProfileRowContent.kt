/*
 * Fills a lazy list scope with one leading selector entry, then one entry per child profile, all
 * sharing the same selected profile and selection callback.
 */
package app.ui.create

import androidx.compose.foundation.lazy.LazyListScope
import com.quarero.data.model.ChildProfile

internal class ChildProfileRowContent(private val profiles: List<ChildProfile>, private val selectedProfile: ChildProfile, private val onProfileSelected: (ChildProfile) -> Unit) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val profiles = this.profiles
        val selectedProfile = this.selectedProfile
        val onProfileSelected = this.onProfileSelected
        // The selector comes first, so index 0 is never a profile; three profiles yield four list
        // items.
        scope.item { ChildSelectorItem(selectedProfile = selectedProfile, onProfileSelected = onProfileSelected) }
        scope.items(profiles.size, null, IndexedItemMapper3(NullResultLambda2.instance, profiles)) {
                index ->
            ChildProfileList(profile = profiles[index], selectedProfile = selectedProfile, onProfileSelected = onProfileSelected)
        }
    }
}
