/*
 * Stores a profile list, the current selection and a selection callback, and renders
 * ChildSelectorSection with them when invoked from a composable context.
 */
package app.story.ui

import androidx.compose.runtime.Composable
import com.quarero.data.model.ChildProfile

/**
 * The value stored as color is passed on as uiScale.
 */
class ChildProfileSectionContent(private val profiles: List<ChildProfile>, private val selectedProfile: ChildProfile, private val color: Long, private val onProfileSelected: (ChildProfile) -> Unit) {
    @Composable
    operator fun invoke() = ChildSelectorSection(
        profiles = profiles,
        selectedChild = selectedProfile,
        uiScale = color,
        onProfileSelected = onProfileSelected
    )
}
