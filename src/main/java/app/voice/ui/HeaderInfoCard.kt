/*
 * Draws the header row of the voice bank screen: a round tinted icon badge, with a title and a
 * count of recorded voice models beside it. As a ColumnScope extension it is placed inside a
 * caller's column. It keeps no state and only reads recordedVoiceCount.
 */
package app.voice.ui

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.preferences.StringFormatter

@Composable
internal fun ColumnScope.HeaderInfoCard(
    recordedVoiceCount: Int
) {
    Row(
        modifier = Modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The clip comes before the background, so the 10% primary tint fills only the 44dp
        // circle, with the 20dp icon centered in it.
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape)
                .background(AppColors.primary.copy(alpha = 0.1f)),
            contentAlignment = Alignment.Center
        ) {
            // The null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                imageVector = Icons.Default.GraphicEq,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = AppColors.primary
            )
        }
        // Weight 1 gives the text column the remaining width, so long text wraps to at most two
        // lines and then ends in an ellipsis.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = localize("家庭声音银行"),
                color = AppColors.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // The count replaces the %s placeholder in the pattern.
            Text(
                text = StringFormatter.format("已收录 %s 个声音模型", recordedVoiceCount),
                color = AppColors.onSurfaceVariant,
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
