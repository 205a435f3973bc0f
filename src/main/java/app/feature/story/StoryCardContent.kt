/*
 * Draws the header row of a story card from a FeatureContent. The row holds a circular icon badge
 * in the content's color, with the title and subtitle stacked beside it. Because invoke is an
 * extension on ColumnScope, it can only be called inside a Column's content lambda, where it adds
 * one full-width row padded by 16 dp.
 */
package app.feature.story

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

private class StoryCardContent(private val content: FeatureContent) {
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The badge fills with the content color at 12% alpha, while the icon is tinted with
            // the full color, so both share one hue but the icon stays readable.
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .background(content.color.copy(alpha = 0.12f), shape = CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // contentDescription is null, so accessibility services treat the icon as
                // decorative; the title beside it carries the meaning.
                Icon(imageVector = content.icon, contentDescription = null, tint = content.color)
            }
            Spacer(modifier = Modifier.size(12.dp))
            // Title and subtitle are left-aligned, with the bold 18 sp title above the 13 sp
            // subtitle.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(text = content.title, color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text(text = content.subtitle, color = AppColors.textSecondary, fontSize = 13.sp)
            }
        }
    }
}
