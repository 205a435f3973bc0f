/*
 * A composable card body for one voice model: a centered column showing the relation above the
 * name. When selected, both lines use the accent color, with the name at 0.8 alpha. Otherwise they
 * use the primary and secondary text colors. Each line is capped at two lines with an ellipsis, so
 * long text cannot grow the card without bound.
 */
package app.ui.create

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.quarero.data.model.VoiceModel

internal class VoiceModelCardContent(
    private val voiceModel: VoiceModel,
    private val isSelected: Boolean,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // heightIn keeps a card with short text at least 84 dp tall, including the 10 dp padding
        // on each side. Two lines of text in both fields may make the card taller than that.
        Column(
            modifier = Modifier
                .heightIn(min = 84.dp)
                .padding(horizontal = 10.dp, vertical = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = voiceModel.relation,
                color = if (isSelected) AppColors.accent else AppColors.textPrimary,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium,
            )
            Text(
                text = voiceModel.name,
                color = if (isSelected) AppColors.accent.copy(0.8f) else AppColors.textSecondary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
