/*
 * Composable wrapper that renders childSelectorSection with the stored items, the selected profile
 * and the onSelect callback, passing the stored change flags with their lowest bit set through
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.quarero.data.model.ChildProfile

internal class ChildProfileListContent(
    private val items: List<ChildProfile>,
    private val profile: ChildProfile,
    private val onSelect: (ChildProfile) -> Unit,
    private val changedFlags: Int,
) {
    @Composable
    operator fun invoke() {
        childSelectorSection(items, profile, onSelect, composer, updateChangedFlags(changedFlags or 1))
    }
}
