/*
 * Lays out the family voice plan card: a title row with a count badge, a hint line, then one
 * toggle chip per voice name. Selection state lives with the caller, so each chip only reports its
 * click through onVoiceClick. A chip's checked look follows membership in selectedVoices.
 */
package app.voice.ui

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.FamilyVoicePlanCardContent(
    voiceLimit: Int,
    voices: List<String>,
    selectedVoices: Set<String>,
    onVoiceClick: (String) -> Unit
) {
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = localize("家庭声音计划"),
                color = AppColors.onSurface,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            // The weighted spacer takes all leftover width, which pushes the badge to the row's
            // right edge.
            Spacer(modifier = Modifier.weight(1f))
            // The badge shows voiceLimit before the slash and the list size after it, so a limit
            // of 3 with 5 voices reads 3/5. Nothing here clamps the limit to the size.
            Text(
                text = "$voiceLimit/${voices.size}",
                color = AppColors.primary,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .background(AppColors.primary.copy(alpha = 0.12f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            )
        }

        Text(
            text = localize("优先补充家人的声音，让声音银行更完整"),
            color = AppColors.onSurfaceVariant,
            fontSize = 12.sp
        )

        // Chips wrap onto new lines when a row fills, with 8dp gaps both across and down.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Chips follow list order. Duplicate names give duplicate chips that share one
            // selected state, and an empty list leaves the area blank.
            voices.forEach { voice ->
                FilterChip(
                    selected = voice in selectedVoices,
                    onClick = { onVoiceClick(voice) },
                    label = { Text(voice) }
                )
            }
        }
    }
}
