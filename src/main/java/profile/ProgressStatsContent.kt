/*
 * Draws a padded column with a bold title and five label/value rows through SummaryRow, taking
 * every number from an optional reward summary. Each value falls back to 0 when the safe call
 * yields null, so the rows still draw before a summary arrives. All labels pass through localize.
 * The first three values go through StringFormatter.format with a %s placeholder and a unit
 * suffix. The last two are bare string templates of the number.
 */
package profile

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.preferences.StringFormatter
import com.quarero.data.model.StoryShareRewardSummary

class ProgressStatsContent(
    private val summary: StoryShareRewardSummary?
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = localize("\u6211\u7684\u8fdb\u5ea6"),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            // With rewardCountToday = 2 the placeholder becomes 2. With no summary it becomes 0.
            SummaryRow(
                label = localize("\u4eca\u65e5\u5df2\u5956\u52b1"),
                value = StringFormatter.format("%s \u6b21", summary?.rewardCountToday ?: 0)
            )
            SummaryRow(
                label = localize("\u4eca\u65e5\u5269\u4f59\u6b21\u6570"),
                value = StringFormatter.format("%s \u6b21", summary?.remainingRewardSlotsToday ?: 0)
            )
            SummaryRow(
                label = localize("\u7d2f\u8ba1\u5956\u52b1\u6545\u4e8b\u5e01"),
                value = StringFormatter.format("%s \u5e01", summary?.rewardCoinsTotal ?: 0)
            )
            // A string template converts the count directly, with no unit, so a missing summary
            // renders "0".
            SummaryRow(
                label = localize("\u7d2f\u8ba1\u5206\u4eab\u6570"),
                value = "${summary?.totalShareCount ?: 0}"
            )
            SummaryRow(
                label = localize("\u7d2f\u8ba1\u4e0b\u8f7d\u70b9\u51fb"),
                value = "${summary?.totalDownloadClicks ?: 0}"
            )
        }
    }
}
