/*
 * Passes every argument unchanged to CompanionHeroActionButton and adds no layout or behavior of
 * its own.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun ActionButtonRenderer(
    modifier: Modifier,
    icon: ImageVector,
    color: Color,
    subtitle: String,
    title: String,
    onClick: () -> Unit
) {
    CompanionHeroActionButton(
        modifier = modifier,
        icon = icon,
        color = color,
        subtitle = subtitle,
        title = title,
        onClick = onClick
    )
}
