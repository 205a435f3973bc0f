/*
 * Draws the companion-record card: a header row with a title, an optional story-preparing label
 * and a text button, then one body picked from the loading, error, empty and list states. It holds
 * no state; all data comes in as parameters and all clicks go back through the caller's lambdas.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.quarero.data.model.CompanionRecord

import app.theme.AppColors

@Composable
private fun ColumnScope.CompanionRecordSectionContent(
    recordsLoading: Boolean,
    recordsSubtitle: String?,
    records: List<CompanionRecord>,
    preparingCompanionStory: Boolean,
    onCompanionStoryClick: () -> Unit,
    onRecordClick: (CompanionRecord) -> Unit,
    onRecordUpdate: (String, String) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
        // SpaceBetween puts the title group at the start of the row and the text button at its
        // end.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("最近的陪伴记录", style = MaterialTheme.typography.titleSmall, color = AppColors.primaryText, fontWeight = FontWeight.SemiBold)
                if (preparingCompanionStory) Text(localize("正在准备故事"), style = MaterialTheme.typography.labelSmall, color = AppColors.accent)
            }
            // The button's content comes from CompanionEntrySingletons, and its click goes
            // straight to onCompanionStoryClick.
            TextButton(onClick = onCompanionStoryClick, content = CompanionEntrySingletons.textButtonContent)
        }
        // The branches are checked in order, so loading beats an error subtitle and a subtitle
        // beats an empty list. With recordsLoading true and a non-null subtitle, only the spinner
        // shows.
        if (recordsLoading) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) { CircularProgressIndicator(modifier = Modifier.height(28.dp), strokeWidth = 2.dp) }
        } else if (recordsSubtitle != null) {
            // A non-null recordsSubtitle replaces the records and is shown in a hard-coded color.
            Text(recordsSubtitle, color = Color(0xFFD14343), style = MaterialTheme.typography.bodySmall)
        } else if (records.isEmpty()) {
            Text(localize("第一条陪伴记录会出现在这里"), color = AppColors.primaryText, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyMedium)
        } else {
            // Each item gets both record callbacks unchanged; with ten records, only the first
            // four entries are drawn.
            Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
                // Only the four most recent records are shown here.
                records.take(4).forEach { CompanionRecordItem(it, onRecordClick, onRecordUpdate) }
            }
        }
    }
}
