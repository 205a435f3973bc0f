/*
 * Draws the body of a voice model's detail card: a bold heading, then a creation-time row, then a
 * status row, stacked in a padded column with 16 dp gaps. The status row depends on the model's
 * status string. Only "ready" gives the check icon, green color and the available-for-stories
 * label. Any other value gives the schedule icon, orange color and the processing label, and marks
 * the row as an error.
 */
package app.voice.ui

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.preferences.DateFormatter
import app.theme.AppColors
import com.quarero.data.model.VoiceModel

class VoiceDetailCardContent(
    private val voiceModel: VoiceModel,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = localize("详情信息"),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
            // A null createdAt shows the localized unknown label. A present one is parsed and then
            // reformatted through DateFormatter.
            DetailRow(
                icon = Icons.Default.Schedule,
                title = localize("创建时间"),
                value = voiceModel.createdAt?.let { DateFormatter.formatDate(DateFormatter.parseDate(it)) } ?: localize("未知"),
                color = AppColors.accent,
            )
            // The comparison is exact and case-sensitive, so a status of "Ready" or "READY" is
            // shown as still processing.
            voiceModel.status.let { status ->
                val isReady = status == "ready"
                DetailRow(
                    icon = if (isReady) Icons.Default.CheckCircle else Icons.Default.Schedule,
                    title = localize("状态"),
                    value = if (isReady) localize("可用于讲故事") else localize("处理中"),
                    color = if (isReady) Color.Green else Color(0xFFFF9800),
                    isError = !isReady,
                )
            }
        }
    }
}
