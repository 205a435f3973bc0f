/*
 * Lays out the inside of an action button. A circular badge holding a tinted icon sits beside a
 * text column with a bold label and an optional subtitle. The caller's color drives both the badge
 * fill and the icon tint. The two texts use the app's primary and secondary text colors and the
 * theme's typography.
 */
package app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppColors

@Composable
fun RowScope.ActionButtonContent(
    color: Color,
    icon: ImageVector,
    label: String,
    subtitle: String?
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The badge is a 38dp circle filled with the given color at 12% opacity. An opaque accent
        // becomes a faint disc behind the full-strength 18dp icon.
        Box(
            modifier = Modifier
                .size(38.dp)
                .background(color.copy(alpha = 0.12f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The icon has no content description, so accessibility services treat it as
            // decorative.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = color
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                label,
                color = AppColors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge
            )
            // The subtitle is drawn only when it is neither null nor empty. Longer text is cut to
            // two lines with an ellipsis.
            if (!subtitle.isNullOrEmpty()) {
                Text(
                    subtitle,
                    color = AppColors.textSecondary,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
