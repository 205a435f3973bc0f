/*
 * Lays out the row inside one entry card: a circular badge holding the icon, a title above a
 * subtitle in the middle, and a trailing chevron. The single icon color tints the icon and also
 * fills the badge at low opacity, so one color drives both.
 */
package app.feature.story

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

class EntryCardContent(
    private val iconColor: Color,
    private val icon: ImageVector,
    private val title: String,
    private val subtitle: String
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A 42 dp circle filled with the icon color at 12% alpha, which gives a pale disc
            // behind the full-strength icon.
            Box(
                modifier = Modifier
                    .size(42.dp)
                    .background(iconColor.copy(alpha = 0.12f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The null contentDescription marks the icon as decorative, so accessibility
                // services skip it and rely on the title text.
                Icon(icon, contentDescription = null, tint = iconColor)
            }
            Spacer(modifier = Modifier.size(12.dp))
            // weight(1f) gives the text column whatever width is left after the badge, spacer and
            // chevron, which keeps the chevron against the right edge. Long titles and subtitles
            // wrap to two lines and then end in an ellipsis.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(title, color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 2)
                Text(subtitle, color = AppColors.textSecondary, fontSize = 12.sp, overflow = TextOverflow.Ellipsis, maxLines = 2)
            }
            // The chevron uses the secondary text color at 60% alpha, so it reads fainter than the
            // subtitle.
            Icon(Icons.Default.ChevronRight, contentDescription = null, tint = AppColors.textSecondary.copy(alpha = 0.6f))
        }
    }
}
