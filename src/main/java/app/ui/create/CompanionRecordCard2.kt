/*
 * Draws one companion record as a card body: a right-aligned time, a summary, an optional status
 * line and an optional play button. The time prefers happenedAt, falls back to createdAt, and
 * shows empty text when both are null.
 */
package app.ui.create

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.getPrimarySummaryText
import com.quarero.data.model.isStoryOpenable
import com.quarero.data.model.isStoryReadyForPlayback
import com.quarero.data.model.storyStatusLabel
import app.theme.AppColors

internal class CompanionRecordCard2(private val record: CompanionRecord, private val onStorySelected: (String, String) -> Unit) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                // The weighted spacer takes all free width, pushing the time text to the right
                // edge.
                Spacer(modifier = Modifier.weight(1f))
                Text(record.happenedAt?.let { formatRecordTime(it) } ?: record.createdAt?.let { formatRecordTime(it) } ?: "", color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
            }
            // The summary is first cut to 120 characters, then shown on at most two lines with an
            // ellipsis.
            Text(getPrimarySummaryText(record).take(120), color = AppColors.textPrimary, style = MaterialTheme.typography.bodyMedium, overflow = TextOverflow.Ellipsis, maxLines = 2)
            // The status label shows when the story cannot be opened or is ready for playback; an
            // openable story that is not yet ready hides it.
            if (!record.isStoryOpenable() || record.isStoryReadyForPlayback()) {
                Text(record.storyStatusLabel(), color = AppColors.accent, style = MaterialTheme.typography.bodySmall)
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                // Needs both an openable story and a non-null storyId; the button's click hands
                // this record and onStorySelected to CompanionRecordPlayAction, otherwise the row
                // stays empty.
                if (record.isStoryOpenable() && record.storyId != null) {
                    Button(onClick = CompanionRecordPlayAction(onStorySelected, record), content = { CompanionRecordButtonLabel(record)(this) })
                }
            }
        }
    }
}
