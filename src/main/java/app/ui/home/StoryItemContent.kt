/*
 * A composable adapter that passes one story, its status label, the brave badge flag and the click
 * handler straight to hotStoryCard.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import com.quarero.data.model.Story

@Composable
internal fun StoryItemContent(
    story: Story,
    statusLabel: String,
    showsBraveBadge: Boolean,
    onClick: () -> Unit
) {
    hotStoryCard(
        story = story,
        statusLabel = statusLabel,
        showsBraveBadge = showsBraveBadge,
        onClick = onClick
    )
}
