/*
 * Shows an in-progress row for audio generation: a small spinner, then a column with a localized
 * heading over a line naming the voice in use. The voice name comes from the status state. It is
 * read during composition, so the row updates when the state changes. This code only reads the
 * state and never writes it.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.preferences.StringFormatter
import app.theme.AppColors

@Composable
internal fun ColumnScope.GenerationStatusContent(status: MutableState<String?>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The indicator is 18dp with a 2dp stroke and is followed by a 10dp gap, so the text
        // starts 28dp after the row's 14dp start padding.
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            color = AppColors.Orange500,
            strokeWidth = 2.dp
        )
        Spacer(modifier = Modifier.width(10.dp))
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = localize("正在生成音频..."),
                color = AppColors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium
            )
            // When status holds null, a formatted fixed label stands in for the voice name. Either
            // value is then substituted for %s in the subtitle template.
            val voiceText = status.value ?: StringFormatter.format("所选声音")
            Text(
                text = StringFormatter.format("使用 %s 的声音", voiceText),
                color = AppColors.textSecondary,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
