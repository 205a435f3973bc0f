package app.ui.create

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.i18n.localize
import app.preferences.StringFormatter
import app.theme.AppColors
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.UserStory
import com.quarero.data.model.VoiceModel
import com.quarero.data.model.quickStatusMessage
import com.quarero.ui.screens.create.CreateViewModel

/** Accent colours of a companion card, from its record's status tone (see companionPalette). */
data class CompanionPalette(val accent: Color, val accentText: Color, val bgAlpha: Float, val borderAlpha: Float)

/** Room under the list for the system navigation bar, in dp. */
@Composable
fun bottomBarPadding(): Float = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding().value

/**
 * The create tab's list: the creation entries, the latest companion record, the share button, then
 * "my works" with one card per story.
 */
@Composable
fun CreationEntriesSectionContent(
    bottomPadding: Float,
    listState: LazyListState,
    onNavigateToCreate: () -> Unit,
    onNavigateToEducational: () -> Unit,
    onNavigateToTodayHappened: () -> Unit,
    onNavigateToHowToSay: () -> Unit,
    uiState: CreateUiState,
    onNavigateToCompanionRecords: () -> Unit,
    onPlayAll: () -> Unit,
    onShareWork: (UserStory) -> Unit,
    shareGuideTargetId: Long?,
    onPreview: ((String, String) -> Unit)?,
    viewModel: CreateViewModel,
    onChooseVoice: (Long) -> Unit
) {
    var storyToDelete by remember { mutableStateOf<UserStory?>(null) }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
        state = listState,
        contentPadding = PaddingValues(top = 20.dp, bottom = 20.dp + bottomPadding.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        item {
            CreationEntriesSection(
                onCustom = onNavigateToCreate,
                onEducational = onNavigateToEducational,
                onTodayHappened = onNavigateToTodayHappened,
                onHowToSay = onNavigateToHowToSay,
                todayRecord = uiState.companionStatuses[CompanionEntryType.TODAY_HAPPENED],
                howToSayRecord = uiState.companionStatuses[CompanionEntryType.HOW_TO_SAY]
            )
        }
        uiState.companionStatuses.values.maxByOrNull { parseHappenedAt(it)?.toEpochMilli() ?: 0L }?.let { record ->
            item { CompanionRecordsEntry(record = record, onClick = onNavigateToCompanionRecords) }
        }
        item {
            val latest = uiState.userStories.firstOrNull()
            SharePrimaryActionButton(isShareAction = latest != null, onShare = { latest?.let(onShareWork) }, onCreate = onNavigateToCreate)
        }
        item { MyWorksSectionHeader(count = uiState.userStories.size, total = uiState.userStoriesTotal, onClick = onPlayAll) }
        if (uiState.userStories.isEmpty()) {
            item { MyWorksEmptyState() }
        } else {
            items(uiState.userStories, key = { it.id }) { story ->
                WorkItemCard(
                    story = story,
                    isSynthesizing = story.id in uiState.synthesizingStoryIds,
                    isShareTarget = story.id == shareGuideTargetId,
                    onPlay = { onPreview?.invoke(story.id.toString(), "user") },
                    onChooseVoice = { onChooseVoice(story.id) },
                    onShare = { onShareWork(story) },
                    onDelete = { storyToDelete = story }
                )
            }
        }
    }
    storyToDelete?.let { story ->
        AlertDialog(
            onDismissRequest = { storyToDelete = null },
            title = { Text(localize("删除")) },
            text = { Text(story.title) },
            confirmButton = { TextButton(onClick = { storyToDelete = null; StoryVoiceLaunchAction(viewModel, story)() }) { Text(localize("确定")) } },
            dismissButton = { TextButton(onClick = { storyToDelete = null }) { Text(localize("取消")) } }
        )
    }
}

/** One of "my works": title, play state, and its play, voice, share and delete actions. */
@Composable
private fun WorkItemCard(story: UserStory, isSynthesizing: Boolean, isShareTarget: Boolean, onPlay: () -> Unit, onChooseVoice: () -> Unit, onShare: () -> Unit, onDelete: () -> Unit) {
    Card(shape = RoundedCornerShape(16.dp), colors = CardDefaults.cardColors(containerColor = if (isShareTarget) AppColors.secondary.copy(alpha = 0.12f) else AppColors.card)) {
        Column(Modifier.fillMaxWidth().padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(story.title, fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
            if (isSynthesizing) Text(localize("正在生成音频..."), color = AppColors.muted) else if (story.playStateText.isNotBlank()) Text(story.playStateText, color = AppColors.muted)
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                if (story.canPlay) TextButton(onClick = onPlay) { Text(localize("播放")) }
                if (!isSynthesizing) TextButton(onClick = onChooseVoice) { Text(localize("配上声音")) }
                TextButton(onClick = onShare) { Text(localize("分享")) }
                TextButton(onClick = onDelete) { Text(localize("删除")) }
            }
        }
    }
}

/** The voice sheet of one story: pick a ready voice and start its audio, or go record one. */
@Composable
fun VoicePickerSheetContent(
    isBusy: Boolean,
    voices: List<VoiceModel>,
    storyId: Long?,
    selectedVoiceId: String?,
    isRequestPending: Boolean,
    isRequestSent: Boolean,
    onSelectVoice: (String) -> Unit,
    onGenerate: (String) -> Unit,
    onNavigateToVoice: () -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(localize("选择声音模型"), fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
        if (voices.isEmpty()) {
            Text(localize("暂无可用声音模型，请先去录制声音"), color = AppColors.muted)
            Button(onClick = onNavigateToVoice, enabled = !isBusy) { Text(localize("去录制声音")) }
        }
        voices.forEach { voice ->
            val id = validVoiceId(voice) ?: return@forEach
            Card(
                modifier = Modifier.fillMaxWidth().clickable(enabled = !isBusy && voice.isReady()) { onSelectVoice(id) },
                colors = CardDefaults.cardColors(containerColor = if (id == selectedVoiceId) AppColors.primary.copy(alpha = 0.12f) else AppColors.card)
            ) { Text(voice.name.ifBlank { localize("未命名声音") }, modifier = Modifier.padding(16.dp)) }
        }
        Button(onClick = { selectedVoiceId?.let(onGenerate) }, enabled = storyId != null && selectedVoiceId != null && !isBusy && !isRequestSent, modifier = Modifier.fillMaxWidth()) {
            Text(localize(if (isRequestPending) "正在生成音频..." else "开始合成"))
        }
    }
}

/** The insufficient-coin alert: balance against coins needed; top up, upgrade, invite family to earn coins (where given) or close. */
@Composable
fun QuotaLimitDialog(balance: Int, needed: Int, onConfirm: () -> Unit, onRecharge: () -> Unit, onUpgrade: () -> Unit, onDismiss: () -> Unit, onInvite: (() -> Unit)? = null) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(localize("故事币不足")) },
        text = {
            Column {
                Text(StringFormatter.format("需要 %s 故事币，当前余额 %s", needed, balance))
                if (onInvite != null) TextButton(onClick = onInvite) { Text(localize("邀请家人赚币")) }
            }
        },
        confirmButton = { TextButton(onClick = onRecharge) { Text(localize("去充值")) } },
        dismissButton = {
            Row {
                // A filled button: the label is white.
                Button(onClick = onUpgrade) { UpgradeMemberButtonText() }
                TextButton(onClick = onDismiss) { Text(localize("暂不充值")) }
            }
        }
    )
}

/** The companion-records row: the latest record's status and an action label. */
@Composable
fun ColumnScope.companionRecordsEntryPrimaryRow(record: CompanionRecord, actionText: String) {
    Row(Modifier.fillMaxWidth().padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(localize("陪伴回忆"), fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
            Text(record.quickStatusMessage(), color = AppColors.muted, maxLines = 1)
        }
        Text(localize(actionText), color = AppColors.info)
    }
}
