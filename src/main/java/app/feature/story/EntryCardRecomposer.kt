/*
 * Holds the arguments for FeatureStoryEntryCard and exposes them as a composable lambda, so the
 * card can be handed around as slot content and rendered later by invoking it.
 */
package app.feature.story

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

class EntryCardRecomposer(
    private val title: String,
    private val subtitle: String,
    private val icon: ImageVector,
    private val iconColor: Color,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FeatureStoryEntryCard(
            title = title,
            subtitle = subtitle,
            icon = icon,
            iconColor = iconColor,
            onClick = onClick
        )
    }
}
