/*
 * An icon button that draws the shared back-arrow icon and calls onBackClick on tap.
 */
package app.story.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
private fun StoryBackButtonContent(
    onBackClick: () -> Unit
) {
    IconButton(
        onClick = onBackClick
    ) {
        StoryDetailComposableSingletons.backArrowIcon()
    }
}
