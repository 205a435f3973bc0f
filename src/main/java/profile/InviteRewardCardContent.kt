/*
 * Draws a padded, full-width column with an icon-and-title header row and then four numbered lines
 * of text, each spaced 10.dp apart. The header and the first line go straight through localize.
 * The other three lines each fill one %s placeholder through StringFormatter.format, taking the
 * value from the summary when there is one. Callers invoke the instance like a function and pass
 * the scope of the column that encloses it.
 */
package profile

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.preferences.StringFormatter
import app.theme.AppColors
import com.quarero.data.model.StoryShareRewardSummary

// Card body listing the invite reward rules; falls back to default amounts while no summary is loaded.
class InviteRewardCardContent(
    private val summary: StoryShareRewardSummary?
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null contentDescription makes accessibility services treat the icon as
                // decorative, so only the title text is announced.
                Icon(
                    imageVector = Icons.Default.Groups,
                    contentDescription = null,
                    tint = AppColors.iconTint
                )
                // The 8.dp start padding is the only gap between the icon and the title, because
                // the Row sets no arrangement of its own.
                Text(
                    text = localize("\u9080\u8bf7\u89c4\u5219"),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
            Text(localize("1. \u5206\u4eab\u4f60\u521b\u4f5c\u7684\u6545\u4e8b\u7ed9\u5bb6\u4eba"))
            // The elvis fallback applies whenever the safe call yields null. With no summary the
            // placeholder becomes 3; a summary whose rewardCoinsForView is 5 renders 5.
            Text(StringFormatter.format("2. \u5bb6\u4eba\u6253\u5f00\u94fe\u63a5\u5728\u7ebf\u67e5\u770b\u6545\u4e8b\uff0c\u53ef\u5f97 %s \u5e01", summary?.rewardCoinsForView ?: 3))
            // Same pattern, with 20 as the fallback for rewardCoinsForDownload.
            Text(StringFormatter.format("3. \u5bb6\u4eba\u70b9\u51fb\u4e0b\u8f7d App\uff0c\u53ef\u518d\u5f97 %s \u5e01", summary?.rewardCoinsForDownload ?: 20))
            // dailyRewardCap falls back to 3, so a screen with no summary shows 3, 20 and 3 in the
            // three formatted lines.
            Text(StringFormatter.format("4. \u6bcf\u65e5\u6700\u591a\u5956\u52b1 %s \u6b21\uff08\u67e5\u770b/\u4e0b\u8f7d\u5408\u8ba1\uff09", summary?.dailyRewardCap ?: 3))
        }
    }
}
