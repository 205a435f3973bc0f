/*
 * Renders a voice-model picker: a header with a reset button, a status banner while isBusy, and
 * then either an empty-state prompt that leads to voice recording or one card per voice model.
 * Choosing a voice goes through viewModel.selectVoice, while the pending flag and pending id are
 * reported to the caller through onPendingChange and onPendingIdChange. A card tap also writes the
 * isPlaying and showDeleteConfirm MutableState objects, which belong to the caller and are shared
 * with it.
 */
package app.ui.create

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.quarero.data.model.VoiceModel
import com.quarero.ui.screens.create.CreateViewModel

/**
 * selectedId decides which card gets selectedCardColor; when it matches no voice id, every card
 * uses cardColor. isBusy disables the reset and navigate buttons and blocks selection.
 */
@Composable
private fun ColumnScope.VoiceSheetContent(
    selectedId: Long?,
    isBusy: Boolean,
    statusText: String?,
    voiceModels: List<VoiceModel>,
    isPlaying: MutableState<Boolean>,
    showDeleteConfirm: MutableState<Boolean>,
    viewModel: CreateViewModel,
    onPendingChange: (Boolean) -> Unit,
    onPendingIdChange: (Long?) -> Unit,
    onNavigateToVoice: () -> Unit
) {
        // spacedBy(12.dp) sets the gap between the header, banner, prompt, each card and the
        // bottom spacer; each card's own 12dp padding adds to that gap.
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("选择声音模型", modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold, color = AppColors.titleColor)
            // Reset only reports a cleared pending flag and a null pending id to the caller; the
            // view model is not called.
            TextButton(onClick = { onPendingChange(false); onPendingIdChange(null) }, enabled = !isBusy) { Text("重置") }
        }

        // The banner shows statusText, or a fixed processing label when statusText is null.
        if (isBusy) {
            Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = AppColors.primary.copy(alpha = 0.1f)), elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)) {
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(modifier = Modifier.padding(end = 12.dp), strokeWidth = 2.dp)
                    Text(statusText ?: "处理中…", modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium, color = AppColors.titleColor)
                }
            }
        }

        if (voiceModels.isEmpty()) {
            Text("暂无可用声音模型，请先去录制声音", style = MaterialTheme.typography.bodyMedium, color = AppColors.hintColor)
            // Before navigating, the button clears the view model message and then the pending
            // state, in that order.
            Button(onClick = { viewModel.clearMessage(); onPendingChange(false); onPendingIdChange(null); onNavigateToVoice() }, enabled = !isBusy, shape = RoundedCornerShape(12.dp), colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)) { Text("去录制声音") }
        } else {
            voiceModels.forEach { voice ->
                val cardName = voice.name.ifBlank { "未命名声音" }
                // isReady controls both whether a tap selects the voice and whether the card shows
                // the select hint or a progress bar.
                val isUsable = voice.isReady

                // Padding comes before clickable, so the 12dp margin around each card does not
                // react to taps.
                Card(
                    modifier = Modifier.fillMaxWidth().padding(12.dp).clickable {
                        // A ready voice is selected when not busy; a voice that is not ready
                        // clears the message even while busy; a ready voice tapped while busy does
                        // nothing.
                        if (isUsable && !isBusy) {
                            // Tapping the card that is already selected skips selectVoice but
                            // still resets isPlaying and showDeleteConfirm.
                            if (voice.id != selectedId) viewModel.selectVoice(voice.id)
                            isPlaying.value = false
                            showDeleteConfirm.value = false
                        } else if (!isUsable) {
                            viewModel.clearMessage()
                        }
                    },
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = if (voice.id == selectedId) AppColors.selectedCardColor else AppColors.cardColor),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                ) {
                    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            // Long names are cut to two lines with an ellipsis.
                            Text(cardName, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium, maxLines = 2, overflow = TextOverflow.Ellipsis, color = AppColors.titleColor)
                            if (isUsable) {
                                Text("点击选择", style = MaterialTheme.typography.bodySmall, color = AppColors.hintColor, modifier = Modifier.padding(top = 2.dp))
                            } else {
                                // No progress value is passed, so the bar is indeterminate while
                                // the voice is not ready.
                                LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = AppColors.primary)
                                Text("生成中...", style = MaterialTheme.typography.bodySmall, color = AppColors.hintColor)
                            }
                        }
                    }
                }
            }
        }
        Spacer(Modifier.height(12.dp))
    }
}
