/*
 * Draws one row of the quota reminder card: a round gradient badge with an icon, two lines of text
 * chosen from the quota flags, and a trailing arrow. All inputs come from constructor values, and
 * the strings go through localize or StringFormatter.format, with counts filled into the %s
 * placeholders. Nothing is computed beyond the remaining count and the branch picks for the icon,
 * colors and texts.
 */
package app.ui.home

import app.i18n.localize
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.preferences.StringFormatter
import app.theme.AppColors

/**
 * Body of the quota reminder card, drawn inside a column. The isFreeUser flag is checked before
 * isUnlimited, so when both are true the free-user texts and star icon win.
 */
internal class QuotaReminderCardContent(
    private val quota: Int,
    private val usedCount: Int,
    private val isFreeUser: Boolean,
    private val isUnlimited: Boolean
) {
    /**
     * Must run in a composable context; it lays out the badge, gap, text column and arrow left to
     * right, in that order.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Full width with 12dp padding on every side, and children centered vertically so the 40dp
        // badge lines up with the text column.
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Gradient for the round icon badge: a gold-to-primary blend when isFreeUser, otherwise
            // primary fading to 80% alpha.
            val iconBgBrush: Brush = Brush.linearGradient(if (isFreeUser) listOf(
                Color(0xFFFFD166),
                AppColors.primary
            ) else listOf(AppColors.primary, AppColors.primary.copy(
                alpha = 0.8f
            )))
            // A 40dp box clipped to a circle, with the icon centered at 18dp.
            Box(
                modifier = Modifier.size(40.dp).clip(CircleShape).background(
                    brush = iconBgBrush
                ),
                contentAlignment = Alignment.Center
            ) {
                // Decorative icon, so contentDescription is null and screen readers skip it. Star
                // when isFreeUser, sun otherwise.
                Icon(
                    imageVector = if (isFreeUser) Icons.Filled.Star else Icons.Filled.WbSunny,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Color.White
                )
            }
            // Fixed 12dp gap between the badge and the text.
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the text column all the width left over after the badge, gap and
            // arrow, so long texts wrap or ellipsize instead of pushing the arrow out of the row.
            Column(
                modifier = Modifier.weight(1.0f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Unlimited gives Int.MAX_VALUE, which is never shown because that case picks
                // other texts; otherwise it is quota minus used, e.g. quota 5 and used 2 give 3,
                // and quota 3 with used 5 gives -2.
                val remaining: Int = if (isUnlimited) Int.MAX_VALUE else quota - usedCount
                // Title shows the free-user limit, else the unlimited notice, else the remaining
                // count; it is capped at two lines, then ellipsized.
                Text(
                    text = if (isFreeUser) localize("免费用户限制") else if (isUnlimited) localize("当前为无限故事额度") else StringFormatter.format("本月故事额度剩余 %s 个", remaining),
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // Subtitle shows the monthly quota for free users, the unlocked notice when
                // unlimited, and otherwise used over quota, e.g. used 2 and quota 5 fill in as
                // 2/5; it uses the muted color and is capped at three lines.
                Text(
                    text = if (isFreeUser) StringFormatter.format("每月仅 %s 个故事，升级会员无限创作", quota) else if (isUnlimited) localize("已解锁无限故事创作额度") else StringFormatter.format("升级会员享无限额度，%s/%s 已使用", usedCount, quota),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }
            // Trailing arrow at half alpha with no content description, so screen readers skip it.
            Icon(
                imageVector = Icons.Filled.PlayArrow,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
            )
        }
    }
}
