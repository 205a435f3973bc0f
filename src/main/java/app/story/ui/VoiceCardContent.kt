/*
 * Shows a voice card's two text lines, with the relation above the name, centred in a padded
 * column. When highlighted, both lines use the given highlight colour instead of the primary and
 * secondary text colours. Nothing is clickable here, so any selection handling is up to the
 * caller.
 */
package app.story.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.quarero.data.model.VoiceModel

class VoiceCardContent(
    private val voice: VoiceModel,
    private val highlighted: Boolean,
    private val highlightColor: Color,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Although it runs in a ColumnScope, it nests its own column to add 10dp padding and a 6dp
        // gap between the two lines.
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The relation is the main line, in bodyMedium at medium weight.
            Text(
                text = voice.relation,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Medium,
                color = if (highlighted) highlightColor else AppColors.textPrimary,
            )
            // The name is the secondary line, in the smaller bodySmall style.
            Text(
                text = voice.name,
                style = MaterialTheme.typography.bodySmall,
                color = if (highlighted) highlightColor else AppColors.textSecondary,
            )
        }
    }
}
