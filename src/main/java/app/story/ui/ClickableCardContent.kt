/*
 * Renders FutureCommunityEntryCard with the stored modifier, using the stored click handler as its
 * storybook click.
 */
package app.story.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ClickableCardContent(private val onClick: () -> Unit, private val modifier: Modifier) {
    @Composable
    operator fun invoke() = FutureCommunityEntryCard(
        modifier = modifier,
        onStorybookClick = onClick
    )
}
