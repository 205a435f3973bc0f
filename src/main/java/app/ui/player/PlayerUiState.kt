package app.ui.player

import com.quarero.data.model.LoopMode
import com.quarero.data.model.NowPlayingItem
import com.quarero.data.model.VoiceModel
import com.quarero.data.model.response.PlayHistory

/**
 * 播放器UI状态
 */
data class PlayerUiState(
    val isPlaying: Boolean = false,
    val currentPosition: Long = 0L,
    val duration: Long = 0L,
    val currentItem: NowPlayingItem? = null,
    val queue: List<NowPlayingItem> = emptyList(),
    val currentIndex: Int = -1,
    val loopMode: LoopMode = LoopMode.OFF,
    val playbackSpeed: Float = 1.0f,
    val playHistory: List<PlayHistory> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val sleepMinutesRemaining: Int = 0, // 剩余睡眠定时器分钟数
    val isSleepTimerActive: Boolean = false, // 睡眠定时器是否激活
    val isFavorite: Boolean = false, // 当前故事是否已收藏
    val currentStoryId: String? = null, // 当前故事ID
    val currentStoryType: String = "library", // 当前故事类型
    val showResumePrompt: Boolean = false, // 是否显示继续播放提示
    val resumeStory: PlayHistory? = null, // 待恢复的播放历史
    val hasAudio: Boolean = false, // 当前故事是否有音频内容
    // 我的创作相关状态
    val storyContent: String = "", // 故事正文内容
    val storyTitle: String = "", // 故事标题
    val voiceModels: List<VoiceModel> = emptyList(), // 可用的模型列表
    val isLoadingVoiceModels: Boolean = false, // 是否正在加载可用模型
    val isSynthesizingAudio: Boolean = false, // 是否正在合成音频
    // AlertDialog 相关状态
    val currentBalance: Int = 0, // 当前心币余额
    val coinsNeeded: Int = 0, // 所需心币数量
    val showInsufficientCoinAlert: Boolean = false, // 是否显示心币不足弹窗
    val showVoiceCloneQuotaAlert: Boolean = false, // 是否显示声音克隆配额用尽弹窗
    val voiceCloneQuotaMessage: String = "",
    val showNotice: Boolean = false, // 是否显示提示
    val noticeMessage: String? = null, // 提示内容
    val showShareDialog: Boolean = false, // 是否显示分享弹窗
    val shareLink: String = "" // 分享链接
)
