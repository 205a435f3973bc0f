/*
 * Renders a clickable voice-status card with two layouts chosen by the recording flag: a ready
 * state that shows how many voices were recorded, and a prompt state that asks the user to record.
 * The flag picks the background gradient, padding, leading icon and both text lines.
 * recordingCount is read only in the recording branch. A tap anywhere on the card calls onAddVoice
 * in either state.
 */
package app.ui.home

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.preferences.StringFormatter
import app.theme.AppColors

/**
 * The Card's onClick is the only click target, because the icons and texts inside take no clicks
 * of their own, so the same callback fires whether or not a recording exists.
 */
@Composable
internal fun SmartVoiceStatusCard(recording: Boolean, recordingCount: Int, onAddVoice: () -> Unit) =
    Card(
        onClick = onAddVoice,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.surface),
        elevation = CardDefaults.cardElevation(1.dp),
    ) {
        // The recording gradient has two stops ending in a faint coral, and the idle gradient adds
        // a faint primaryDark stop in the middle, giving three stops.
        val brush = if (recording) Brush.linearGradient(listOf(AppColors.secondaryContainer, AppColors.coral.copy(alpha = 0.04f))) else Brush.linearGradient(listOf(AppColors.secondaryContainer, AppColors.primaryDark.copy(alpha = 0.08f), AppColors.coral.copy(alpha = 0.06f)))
        // Padding is 12 dp when recording and 14 dp otherwise, so the recording layout, with its
        // titleMedium heading, sits tighter than the idle one.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(brush)
                .clip(RoundedCornerShape(16.dp))
                .padding(if (recording) 12.dp else 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 46 dp circular badge with a 12% coral tint frames a 22 dp coral icon.
            Box(
                modifier = Modifier.size(46.dp).clip(CircleShape)
                    .background(AppColors.coral.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center,
            ) {
                // The icon switches from a microphone to a waveform when recording is true; the
                // null contentDescription marks it as decorative, so accessibility services rely
                // on the texts.
                Icon(
                    imageVector = if (recording) Icons.Filled.GraphicEq else Icons.Filled.Mic,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = AppColors.coral,
                )
            }
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column the width left after the badge, spacer and chevron,
            // so long text is ellipsized after two lines instead of pushing the chevron off the
            // card.
            Column(modifier = Modifier.weight(1f)) {
                if (recording) {
                    Text(
                        localize("声音模型已就绪"),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.SemiBold,
                        color = AppColors.ink,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // recordingCount fills the %s placeholder through StringFormatter unchanged;
                    // no bound is applied here, so zero or a negative count is passed through as
                    // given.
                    Text(
                        StringFormatter.format("已录制 %s 个声音", recordingCount),
                        style = MaterialTheme.typography.bodyMedium,
                        color = AppColors.inkSoft,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                } else {
                    // The idle state uses a bold headlineSmall title, which is larger than the
                    // semibold titleMedium used in the recording state.
                    Text(
                        localize("录制你的声音"),
                        style = MaterialTheme.typography.headlineSmall,
                        fontWeight = FontWeight.Bold,
                        color = AppColors.ink,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        localize("永远陪在TA身边 ✨"),
                        style = MaterialTheme.typography.bodyLarge,
                        color = AppColors.inkSoft,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            // The trailing chevron handles no input; taps on it reach the Card's onAddVoice.
            Icon(
                imageVector = Icons.Filled.ChevronRight,
                contentDescription = null,
                tint = AppColors.inkSoft,
            )
        }
    }
