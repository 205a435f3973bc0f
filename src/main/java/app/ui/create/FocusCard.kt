/*
 * Renders one companion record as a rounded card: a title chosen by entry type, an optional
 * guidance chip beside the record time, a bold status line, an optional status message and a boxed
 * summary. The card keeps no state of its own; every piece is derived from the record and the
 * showGuidance flag on each recomposition, so a change in the record's status fields is what
 * changes the text shown.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.hasGuidanceReady
import com.quarero.data.model.isGenerationFailedStatus
import com.quarero.data.model.isGuidanceFailedStatus
import com.quarero.data.model.isStoryOpenable
import com.quarero.data.model.isStoryReadyForPlayback
import com.quarero.data.model.primarySummaryText
import com.quarero.data.model.shouldAutoRefreshStatus

@Composable
private fun FocusCard(
    record: CompanionRecord,
    showGuidance: Boolean,
) {
    // The container is transparent so that the gradient painted by the inner column is what shows,
    // clipped to the 32dp rounded shape.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(32.dp),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
    ) {
        // Background comes before padding in the chain, so the gradient fills the whole card and
        // the 16dp only insets the content.
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .background(
                        brush =
                            Brush.linearGradient(
                                listOf(
                                    AppColors.cream,
                                    AppColors.sunOrange.copy(alpha = 0.08f),
                                ),
                            ),
                    ).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Two entry types get their own heading, and any other type falls to the generic
            // record label.
            Text(
                text =
                    when (record.entryType) {
                        CompanionEntryType.TODAY_HAPPENED -> localize("记下来")
                        CompanionEntryType.WANT_TO_SAY -> localize("慢慢说")
                        else -> localize("陪伴记录")
                    },
                style = MaterialTheme.typography.titleLarge,
                color = AppColors.ink,
                fontWeight = FontWeight.Bold,
            )
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                if (showGuidance) {
                    GuidanceTypeChip(guidanceTypeLabel(record.guidanceType))
                }
                // The weighted spacer keeps the time on the trailing edge when the chip is hidden,
                // because with a single child SpaceBetween alone would place it at the start.
                Spacer(modifier = Modifier.weight(1f))
                // The time uses happenedAt and falls back to createdAt only when happenedAt is
                // null.
                Text(
                    text = formatRecordTime(record.happenedAt ?: record.createdAt),
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.softInk,
                )
            }
            // Status line depends on the entry type
            val displayStatus = when {
                // Branches are tried in order and the first match wins, so failure outranks
                // readiness: a TODAY_HAPPENED record that is both failed and ready for playback
                // shows the not-ready text.
                record.entryType == CompanionEntryType.TODAY_HAPPENED && record.isGenerationFailedStatus() -> localize("故事还没准备好")
                record.entryType == CompanionEntryType.TODAY_HAPPENED && record.isStoryReadyForPlayback() -> localize("可以讲给孩子听了")
                record.entryType == CompanionEntryType.TODAY_HAPPENED && record.isStoryOpenable() -> localize("故事准备好了")
                record.entryType == CompanionEntryType.TODAY_HAPPENED && record.shouldAutoRefreshStatus() -> localize("故事开始准备了")
                // This catch-all ends every TODAY_HAPPENED record here, so the guidance checks and
                // the final fallback below apply only to other entry types.
                record.entryType == CompanionEntryType.TODAY_HAPPENED -> localize("已经帮你记下来了")
                // For other types, a guidance failure is reported before a generation failure or
                // any story readiness.
                record.isGuidanceFailedStatus() -> localize("建议还没准备好")
                record.isGenerationFailedStatus() -> localize("这段陪伴还没准备好")
                record.isStoryReadyForPlayback() -> localize("可以讲给孩子听了")
                record.isStoryOpenable() -> localize("故事准备好了")
                // Past this branch, a non-blank userFacingStatus from the record is shown, and a
                // null or blank one falls back to the recorded label.
                record.hasGuidanceReady() -> localize("建议准备好了")
                else -> record.userFacingStatus?.takeIf { it.isNotBlank() } ?: localize("已经帮你记下来了")
            }
            Text(
                text = displayStatus,
                style = MaterialTheme.typography.titleMedium,
                color = AppColors.ink,
                fontWeight = FontWeight.Bold,
            )
            // Status message, shown only when not blank
            val statusMessage = record.statusMessage()
            // Skipping the Text when the message is blank avoids an empty row and the extra 12dp
            // gaps that spacedBy would add around it.
            if (statusMessage.isNotBlank()) {
                Text(
                    text = statusMessage,
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.softInk,
                )
            }
            // Summary text
            Column(
                modifier =
                    Modifier.fillMaxWidth()
                        .background(Color.White.copy(alpha = 0.78f), RoundedCornerShape(14.dp))
                        .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Only two labels are used here, TODAY_HAPPENED versus every other type, unlike
                // the three-way title above.
                Text(
                    text =
                        if (record.entryType == CompanionEntryType.TODAY_HAPPENED) {
                            localize("发生的事")
                        } else {
                            localize("你想说的是")
                        },
                    style = MaterialTheme.typography.labelMedium,
                    color = AppColors.softInk,
                    fontWeight = FontWeight.Medium,
                )
                Text(record.primarySummaryText, style = MaterialTheme.typography.bodyMedium, color = AppColors.ink)
            }
        }
    }
}
