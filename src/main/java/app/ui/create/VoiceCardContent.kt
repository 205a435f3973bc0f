/*
 * Draws one voice-model row as card content: a mic badge, the voice name over its relation and
 * training status, and a trailing icon. Every input is fixed at construction except selectedName,
 * which is read as Compose state, so a change to it recomposes the row. isReady sets the name
 * colour, whether the training suffix shows, and the trailing icon's alpha.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.quarero.data.model.VoiceModel
import app.theme.AppColors

/**
 * VoiceCardContent - 声音卡片内容 Lambda
 * 用作 Card 的 content
 */
class VoiceCardContent(
    val isSelected: Boolean,
    val voiceName: String,
    val isReady: Boolean,
    val voiceModel: VoiceModel,
    val selectedName: MutableState<String>
) {
    /**
     * Declared with a ColumnScope receiver to fit a column content slot; nothing in the body uses
     * a ColumnScope member.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Only the middle column is weighted, so the badge and trailing icon keep their natural
        // size and the column takes the remaining width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Circular 34 dp badge tinted with primary at 12% alpha behind a full-strength primary
            // mic icon; the icon is decorative, so it has no content description.
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .clip(CircleShape)
                    .background(AppColors.primary.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.Mic,
                    contentDescription = null,
                    tint = AppColors.primary
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The name uses the primary text colour only when the voice is ready and falls
                // back to the secondary colour otherwise.
                Text(
                    text = voiceName,
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.SemiBold,
                    color = if (isReady) AppColors.textPrimary else AppColors.textSecondary
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    val relation = voiceModel.relation
                    // When the relation is blank, the fixed family-member label is shown
                    // in its place.
                    val relationDisplay = if (relation.isBlank()) localize("家庭成员") else relation
                    Text(
                        text = relationDisplay,
                        style = MaterialTheme.typography.bodySmall,
                        color = AppColors.textSecondary
                    )
                    // The suffix string already carries its leading separator, so it is placed
                    // right after the relation text with no spacer.
                    if (!isReady) {
                        Text(
                            text = localize(" · 训练中"),
                            style = MaterialTheme.typography.bodySmall,
                            color = AppColors.textSecondary
                        )
                    }
                }
            }
            // The waveform icon appears only when isSelected is true and selectedName also equals
            // this voiceName; if isSelected is true but another name is selected, the chevron
            // still shows. A voice that is not ready draws this icon in the secondary colour at
            // 0.5 alpha.
            Icon(
                imageVector = if (isSelected && selectedName.value == voiceName) Icons.Filled.GraphicEq else Icons.Filled.ChevronRight,
                contentDescription = null,
                tint = if (isReady) AppColors.textSecondary else AppColors.textSecondary.copy(alpha = 0.5f)
            )
        }
    }
}
