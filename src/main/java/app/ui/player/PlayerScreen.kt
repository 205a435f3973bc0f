/*
 * Drives playback of one story. The route arguments decide what is loaded, the player service
 * performs seeks, skips and loop and sleep changes, and the view model's state supplies what is
 * shown. Some buttons call the service directly and then ask the view model to refresh its state,
 * while others write the view model's _uiState value directly to open or close dialogs. Voice
 * synthesis starts either from the voice list here or, on return from voice cloning, with the
 * newest ready voice. The playlist sheet and the dialogs sit outside the scrolling column, each
 * drawn only while its flag is set.
 */
package app.ui.player

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.i18n.localize
import app.preferences.StringFormatter
import app.theme.AppColors
import app.ui.create.QuotaLimitDialog
import app.ui.create.UpgradeMemberButtonText
import com.quarero.data.model.LoopMode
import com.quarero.ui.screens.player.PlayerViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 播放器页面：加载并播放故事，提供播放/暂停、拖动进度、上一首/下一首、循环模式、播放列表、睡眠定时、收藏与分享
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerScreen(
    storyId: String,
    storyType: String,
    resumeAudioSynthesis: Boolean,
    onBack: () -> Unit,
    onNavigateToVoiceCloning: () -> Unit,
    onNavigateToCreate: () -> Unit,
    onResumeAudioSynthesisHandled: () -> Unit,
    onNavigateToHome: () -> Unit,
    onNavigateToLessons: () -> Unit,
    onNavigateToDiary: () -> Unit,
    viewModel: PlayerViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val service = viewModel.playerService
    val context = LocalContext.current
    var showVoices by remember { mutableStateOf(false) }
    var showPlaylist by remember { mutableStateOf(false) }

    LaunchedEffect(storyId, storyType) {
        // Runs again only when the route's story changes. With nothing queued, current is null,
        // which differs from storyId, so that story is loaded.
        val current = service.currentItem
        // The story already playing is only shown (the view model's init has synced it); any other story is loaded and played.
        if (current?.storyId != storyId || current.storyType != storyType) viewModel.loadAndPlayStory(storyId, storyType)
    }
    LaunchedEffect(resumeAudioSynthesis) {
        if (resumeAudioSynthesis) {
            // Back from voice cloning: the synthesis goes on with the voice just made (the newest ready one).
            viewModel.loadVoiceModels()
            // Suspends until the state reports that voice models are no longer loading. It then
            // picks the ready voice with the largest parsed id, counting an unparsable id as 0, so
            // ids 12 and 40 pick 40.
            val voice = viewModel.uiState.first { !it.isLoadingVoiceModels }.voiceModels
                .filter { it.isReady() }.maxByOrNull { PlayerViewModel.parseVoiceId(it) ?: 0L }
            // A story id that is not a number skips synthesis.
            val id = storyId.toLongOrNull()
            if (voice != null && id != null) viewModel.startSynthesizeContinuation(id, storyType, PlayerViewModel.parseVoiceId(voice))
            // Called whether or not synthesis started, so the resume flag is cleared either way.
            onResumeAudioSynthesisHandled()
        }
    }
    // A story that becomes current offers its saved position back.
    LaunchedEffect(uiState.currentStoryId) {
        // Nothing is checked until the state names a current story.
        if (uiState.currentStoryId != null) checkResumeOpportunity(viewModel)
    }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            TextButton(onClick = onBack) { Text(localize("返回")) }
        }
        // The story shown is the one playing, unless the story opened has no audio yet (it is then not queued).
        val playing = uiState.currentItem?.takeIf { it.storyId == uiState.currentStoryId }
        // The title falls back to the state's story title when the story shown is not the one
        // queued.
        Text(playing?.title ?: uiState.storyTitle)
        // The text stands in for audio, shown only when the story has no audio but has content.
        if (!uiState.hasAudio && uiState.storyContent.isNotBlank()) {
            Text(uiState.storyContent, color = AppColors.textSecondary, modifier = Modifier.padding(vertical = 8.dp))
        }
        // Negative durations are clamped to 0, which the slider below treats as unknown.
        val duration = uiState.duration.coerceAtLeast(0L)
        // The value is position over duration, clamped to 0..1: a position of 30000 in 120000
        // gives 0.25, and dragging to 0.25 seeks back to 30000. With zero duration the slider sits
        // at 0 and drags are ignored. Every value change seeks, so a drag seeks continuously.
        Slider(
            value = if (duration > 0) (uiState.currentPosition.toFloat() / duration).coerceIn(0f, 1f) else 0f,
            onValueChange = { fraction -> if (duration > 0) service.seekTo((fraction * duration).toLong()) },
            modifier = Modifier.fillMaxWidth()
        )
        Row(horizontalArrangement = Arrangement.SpaceEvenly, modifier = Modifier.fillMaxWidth()) {
            TextButton(onClick = { service.playPrevious() }) { Text(localize("上一首")) }
            TextButton(onClick = {
                val shownId = uiState.currentStoryId
                // A story voiced here is not queued yet: its first play loads it.
                if (playing == null && uiState.hasAudio && shownId != null) viewModel.loadAndPlayStory(shownId, uiState.currentStoryType)
                else service.togglePlayPause()
            }) {
                // Shows pause only while playing and while the story shown is the one queued,
                // which matches the branch above that loads an unqueued story.
                Text(localize(if (uiState.isPlaying && playing != null) "暂停" else "播放"))
            }
            TextButton(onClick = { service.playNext() }) { Text(localize("下一首")) }
        }
        Row(horizontalArrangement = Arrangement.SpaceEvenly, modifier = Modifier.fillMaxWidth()) {
            // Cycles the service through OFF, LOOP_ALL, LOOP_ONE and back to OFF, then refreshes
            // state, because the label below reads the state's loop mode and not the service's.
            TextButton(onClick = {
                service.loopMode = when (service.loopMode) {
                    LoopMode.OFF -> LoopMode.LOOP_ALL
                    LoopMode.LOOP_ALL -> LoopMode.LOOP_ONE
                    LoopMode.LOOP_ONE -> LoopMode.OFF
                }
                viewModel.updatePlaybackState()
            }) {
                Text(localize(when (uiState.loopMode) {
                    LoopMode.OFF -> "顺序播放"
                    LoopMode.LOOP_ALL -> "列表循环"
                    LoopMode.LOOP_ONE -> "单曲循环"
                }))
            }
            // A non-null timer job counts as active and is cancelled; otherwise a timer is started
            // with 30. State is then refreshed for the remaining-time line.
            TextButton(onClick = {
                if (service.sleepTimerJob != null) service.cancelSleepTimer() else service.startSleepTimer(30)
                viewModel.updatePlaybackState()
            }) { Text(localize("定时关闭")) }
            TextButton(onClick = { showPlaylist = true }) { Text(localize("播放列表")) }
        }
        // Hidden once the remaining minutes reach 0, even if the timer is still flagged active.
        if (uiState.isSleepTimerActive && uiState.sleepMinutesRemaining > 0) {
            Text(StringFormatter.format("%s 分钟后停止播放", uiState.sleepMinutesRemaining), color = AppColors.textSecondary)
        }
        // Before any story is current, the route's story id is used.
        val currentId = uiState.currentStoryId ?: storyId
        Row(horizontalArrangement = Arrangement.SpaceEvenly, modifier = Modifier.fillMaxWidth()) {
            // The type comes from state, while the id may come from the route through the fallback
            // above.
            TextButton(onClick = { scope.launch { viewModel.toggleFavoriteContinuation(currentId, uiState.currentStoryType) } }) {
                Text(localize(if (uiState.isFavorite) "取消收藏" else "收藏"))
            }
            TextButton(onClick = {
                scope.launch {
                    // The outcome is written straight into _uiState by copying its current value
                    // and changing only the share fields or the error.
                    viewModel.createCurrentStoryShareLink()
                        .onSuccess { link -> viewModel._uiState.value = viewModel._uiState.value.copy(showShareDialog = true, shareLink = link) }
                        .onFailure { e -> viewModel._uiState.value = viewModel._uiState.value.copy(error = e.message) }
                }
            }) { Text(localize("分享")) }
            // 我的创作：用账号自己的声音合成（先查故事币）
            if (PlayerViewModel.isNotLibraryType(storyType)) {
                // Opening the list also starts loading voices, so the list may be empty until
                // loading ends.
                TextButton(onClick = { showVoices = true; viewModel.loadVoiceModels() }) { Text(localize("用我的声音")) }
            }
        }
        if (showVoices) {
            val readyVoices = uiState.voiceModels.filter { it.isReady() }
            // Picking a voice closes the list and synthesizes the route's story, not the current
            // one. A non-numeric id does nothing.
            readyVoices.forEach { voice ->
                TextButton(onClick = {
                    showVoices = false
                    val id = storyId.toLongOrNull() ?: return@TextButton
                    scope.launch { viewModel.startSynthesizeContinuation(id, storyType, PlayerViewModel.parseVoiceId(voice)) }
                }) { Text(voice.name) }
            }
            // No ready voice: voice cloning within the quota, coming back to this synthesis (the route's
            // onNavigateToCreate; its onNavigateToVoiceCloning is a no-op).
            if (readyVoices.isEmpty() && !uiState.isLoadingVoiceModels) {
                // Shown only after loading has ended with no ready voice, so it does not flash
                // while voices load.
                Text(localize("暂无可用声音模型，请先去录制声音"), color = AppColors.textSecondary)
                // The route's cloning callback runs first, and then the quota check is launched
                // with onNavigateToCreate for it to call.
                TextButton(onClick = {
                    showVoices = false
                    onNavigateToVoiceCloning()
                    scope.launch { viewModel.checkVoiceCloneQuota(onNavigateToCreate) }
                }) { Text(localize("去录制声音")) }
            }
        }
        if (uiState.isSynthesizingAudio) Text(localize("正在生成音频..."))
        uiState.error?.let { Text(it) }
    }
    // The sheet and its queue collection exist only while showPlaylist is true. The sheet's
    // dismiss, the Done button and the list's close callback all reset it.
    if (showPlaylist) {
        val queue = service.queueFlow.collectAsState()
        // Wrapped so the list builder holds State objects that always read the latest index and
        // playing flag.
        val currentIndex = rememberUpdatedState(uiState.currentIndex)
        val isPlaying = rememberUpdatedState(uiState.isPlaying)
        ModalBottomSheet(onDismissRequest = { showPlaylist = false }, dragHandle = PlaylistSheetLambdas.dragHandleLambda) {
            Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(localize("播放列表"), style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                TextButton(onClick = service::clearQueue, content = PlaylistSheetLambdas.clearButtonLambda)
            }
            // A weight without fill lets the list take only the height it needs, up to the space
            // left, so the Done button stays on screen with a long queue.
            LazyColumn(Modifier.weight(1f, fill = false), content = PlaylistLazyListBuilder(queue, currentIndex, isPlaying, service) { showPlaylist = false })
            Button(onClick = { showPlaylist = false }, modifier = Modifier.fillMaxWidth().padding(16.dp), content = PlaylistSheetLambdas.doneButtonLambda)
        }
    }
    // Every action dismisses the dialog before navigating. Confirm and recharge both go to
    // lessons, upgrade goes home and invite goes to the diary.
    if (uiState.showInsufficientCoinAlert) {
        val dismiss = { viewModel.dismissInsufficientCoinsDialog() }
        QuotaLimitDialog(
            uiState.currentBalance, uiState.coinsNeeded,
            onConfirm = { dismiss(); onNavigateToLessons() },
            onRecharge = { dismiss(); onNavigateToLessons() },
            onUpgrade = { dismiss(); onNavigateToHome() },
            onDismiss = dismiss,
            onInvite = { dismiss(); onNavigateToDiary() }
        )
    }
    if (uiState.showVoiceCloneQuotaAlert) {
        // Closing clears the message together with the flag.
        val close = { viewModel._uiState.value = viewModel._uiState.value.copy(showVoiceCloneQuotaAlert = false, voiceCloneQuotaMessage = "") }
        AlertDialog(
            onDismissRequest = close,
            title = { Text(localize("提示")) },
            text = { Text(uiState.voiceCloneQuotaMessage) },
            confirmButton = { Button(onClick = { close(); onNavigateToHome() }) { UpgradeMemberButtonText() } },
            dismissButton = { TextButton(onClick = close) { Text(localize("稍后再说")) } }
        )
    }
    // Copied to a local so the null check below smart-casts it inside the dialog.
    val resumeStory = uiState.resumeStory
    if (uiState.showResumePrompt && resumeStory != null) {
        val close = { viewModel._uiState.value = viewModel._uiState.value.copy(showResumePrompt = false, resumeStory = null) }
        // Continuing multiplies the saved time, shown to the user in seconds, by 1000 before
        // seeking, so 95 becomes 95000. Starting over only closes the dialog and leaves the
        // position as it is.
        AlertDialog(
            onDismissRequest = close,
            title = { Text(localize("继续播放")) },
            text = { Text(StringFormatter.format("上次听到第 %s 秒，要接着听吗？", resumeStory.currentTime)) },
            confirmButton = { TextButton(onClick = { close(); service.seekTo(resumeStory.currentTime * 1000L) }) { Text(localize("接着听")) } },
            dismissButton = { TextButton(onClick = close) { Text(localize("从头听")) } }
        )
    }
    // A null notice message shows as empty text.
    if (uiState.showNotice) {
        AlertDialog(
            onDismissRequest = { viewModel.clearNotice() },
            title = { Text(localize("提示")) },
            text = { Text(uiState.noticeMessage.orEmpty()) },
            confirmButton = { TextButton(onClick = { viewModel.clearNotice() }) { Text(localize("知道了")) } }
        )
    }
    // The link is sent as plain text through the system chooser, and the dialog is dismissed once
    // the chooser has been started.
    if (uiState.showShareDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.dismissShareDialog() },
            title = { Text(localize("分享给家人")) },
            text = { Text(uiState.shareLink) },
            confirmButton = {
                TextButton(onClick = {
                    val intent = Intent(Intent.ACTION_SEND).apply { type = "text/plain"; putExtra(Intent.EXTRA_TEXT, uiState.shareLink) }
                    context.startActivity(Intent.createChooser(intent, localize("分享给家人")))
                    viewModel.dismissShareDialog()
                }) { Text(localize("分享")) }
            },
            dismissButton = { TextButton(onClick = { viewModel.dismissShareDialog() }) { Text(localize("关闭")) } }
        )
    }
}
