package app.ui.player

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.i18n.localize
import app.ui.create.QuotaLimitDialog
import com.quarero.data.model.LoopMode
import com.quarero.ui.screens.player.PlayerViewModel
import kotlinx.coroutines.launch

/**
 * 播放器页面：加载并播放故事，提供播放/暂停、拖动进度、上一首/下一首、循环模式、睡眠定时、收藏与分享
 */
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

    LaunchedEffect(storyId, storyType) {
        val current = service.currentItem
        // The story already playing is only shown; any other story is loaded and played.
        if (current?.storyId == storyId && current.storyType == storyType) {
            viewModel.updatePlaybackState()
            viewModel.syncContextWithCurrentItem()
        } else {
            viewModel.loadAndPlayStory(storyId, storyType)
        }
    }
    LaunchedEffect(resumeAudioSynthesis) {
        if (resumeAudioSynthesis) onResumeAudioSynthesisHandled()
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            TextButton(onClick = onBack) { Text(localize("返回")) }
        }
        Text(uiState.currentItem?.title ?: uiState.storyTitle)
        val duration = uiState.duration.coerceAtLeast(0L)
        Slider(
            value = if (duration > 0) (uiState.currentPosition.toFloat() / duration).coerceIn(0f, 1f) else 0f,
            onValueChange = { fraction -> if (duration > 0) service.seekTo((fraction * duration).toLong()) },
            modifier = Modifier.fillMaxWidth()
        )
        Row(horizontalArrangement = Arrangement.SpaceEvenly, modifier = Modifier.fillMaxWidth()) {
            TextButton(onClick = { service.playPrevious() }) { Text(localize("上一首")) }
            TextButton(onClick = { service.togglePlayPause() }) {
                Text(localize(if (uiState.isPlaying) "暂停" else "播放"))
            }
            TextButton(onClick = { service.playNext() }) { Text(localize("下一首")) }
        }
        Row(horizontalArrangement = Arrangement.SpaceEvenly, modifier = Modifier.fillMaxWidth()) {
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
            TextButton(onClick = {
                if (service.sleepTimerJob != null) service.cancelSleepTimer() else service.startSleepTimer(30)
                viewModel.updatePlaybackState()
            }) { Text(localize("定时关闭")) }
        }
        val currentId = uiState.currentStoryId ?: storyId
        Row(horizontalArrangement = Arrangement.SpaceEvenly, modifier = Modifier.fillMaxWidth()) {
            TextButton(onClick = { scope.launch { viewModel.toggleFavoriteContinuation(currentId, uiState.currentStoryType) } }) {
                Text(localize(if (uiState.isFavorite) "取消收藏" else "收藏"))
            }
            TextButton(onClick = {
                scope.launch {
                    viewModel.createCurrentStoryShareLink()
                        .onSuccess { link -> viewModel._uiState.value = viewModel._uiState.value.copy(showShareDialog = true, shareLink = link) }
                        .onFailure { e -> viewModel._uiState.value = viewModel._uiState.value.copy(error = e.message) }
                }
            }) { Text(localize("分享")) }
            // 我的创作：用账号自己的声音合成（先查故事币）
            if (PlayerViewModel.isNotLibraryType(storyType)) {
                TextButton(onClick = { showVoices = true; viewModel.loadVoiceModels() }) { Text(localize("用我的声音")) }
            }
        }
        if (showVoices) {
            uiState.voiceModels.filter { it.isReady() }.forEach { voice ->
                TextButton(onClick = {
                    showVoices = false
                    val id = storyId.toLongOrNull() ?: return@TextButton
                    scope.launch { viewModel.startSynthesizeContinuation(id, storyType, voice.id.trim().toLongOrNull()) }
                }) { Text(voice.name) }
            }
        }
        if (uiState.isSynthesizingAudio) Text(localize("正在生成音频..."))
        uiState.error?.let { Text(it) }
    }
    if (uiState.showInsufficientCoinAlert) {
        val dismiss = { viewModel.dismissInsufficientCoinsDialog() }
        QuotaLimitDialog(uiState.currentBalance, uiState.coinsNeeded, dismiss, dismiss, dismiss, dismiss)
    }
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
