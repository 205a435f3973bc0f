/*
 * Drives the story player screen through one state flow, `_uiState`, and shares a single player
 * with `PlayerService`. The first view model built while the service has no player creates the
 * ExoPlayer, media session, notification channel and progress loop. Every construction then points
 * the service's callbacks at itself. Stories load by type: "library" uses `getStoryDetail` and
 * every other type uses `getUserStoryById`; both are played through `playerService.playItem`.
 * `syncJob`/`lastSyncKey` keep title, text, audio flag and favourite status in step with the
 * service's current item. `favoriteCheckJob`/`lastFavoriteCheckKey` run one deduplicated
 * synthesis-status poll at a time, and error messages from synthesis are turned into dialogs or
 * error text.
 */
package com.quarero.ui.screens.player

import app.i18n.localize
import android.app.NotificationManager
import android.os.Build
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import com.quarero.data.model.AudioSegment
import com.quarero.data.model.NowPlayingItem
import com.quarero.data.model.Story
import com.quarero.data.model.StoryType
import com.quarero.data.model.UserStory
import com.quarero.data.model.VoiceModel
import app.preferences.AppEvent
import app.preferences.StringFormatter
import app.preferences.emitEvent
import app.compose.MiscApiCompat
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.login.PlayerService
import app.login.RecordingHistoryLoop
import player.PendingSynthesis
import app.ui.player.PlayerUiState
import app.ui.player.RefreshPlaybackState
import repository.StoryRepository
import repository.SubscriptionRepository
import repository.VoiceRepository

/**
 * The repositories are called only from coroutines in `viewModelScope`. `playerService` outlives
 * this view model and holds the player, queue, ticker and callbacks.
 */
class PlayerViewModel(
    val playerService: PlayerService,
    internal val storyRepository: StoryRepository,
    private val voiceRepository: VoiceRepository,
    internal val subscriptionRepository: SubscriptionRepository
) : ViewModel() {

    /**
     * Every update copies the current value and changes only the named fields, so fields not
     * mentioned keep what earlier calls set.
     */
    internal val _uiState = MutableStateFlow(PlayerUiState())
    val uiState: StateFlow<PlayerUiState> = _uiState.asStateFlow()

    // 与当前播放项同步故事详情的任务，以及上一次同步的 key
    private var syncJob: Job? = null
    /**
     * Holds "type_id" of the item last synced. It is reset to null when there is no current item,
     * so the next item always syncs even if it matches the last one.
     */
    private var lastSyncKey: String? = null

    // 上一次启动任务的 key，避免重复启动
    private var lastFavoriteCheckKey: String? = null
    /**
     * Holds the job launched by `startFavoriteCheck`, which runs `runSynthesisPolling`, together
     * with the key it was started for.
     */
    private var favoriteCheckJob: Job? = null

    /**
     * The player setup runs only when the service has no player yet. The callback assignments
     * below run on every construction, so the newest view model receives the service's updates.
     */
    init {
        if (playerService.player == null) {
            // Media usage with the `true` flag in `setAudioAttributes` lets ExoPlayer manage audio
            // focus. Handling "becoming noisy" pauses playback when output leaves headphones.
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .build()
            val ctx = playerService.context
            val newPlayer = ExoPlayer.Builder(ctx)
                .setAudioAttributes(audioAttributes, true)
                .setHandleAudioBecomingNoisy(true)
                .build()
                .apply { addListener(playerService.playerListener) }
            // The player must be stored before `prepareAndPlay`, which plays through
            // `playerService.player`.
            playerService.player = newPlayer
            // A queue set before the player existed (Discover's play all as the first playback) plays now.
            if (playerService.queue.isNotEmpty()) {
                // Starts at the unit index `getUnitIndex` gives for the current queue position,
                // using 0 when the position is null, at 0 ms.
                playerService.prepareAndPlay(playerService.buildMediaItems(), playerService.getUnitIndex(playerService.currentIndex ?: 0, 0), 0L, playWhenReady = true)
            }
            // Connects the new player to system media controls, with `mediaSessionCallback`
            // handling their commands.
            MediaSession.Builder(ctx, newPlayer)
                .setCallback(playerService.mediaSessionCallback)
                .build()

            // Notification channels exist only from API 26, so older devices skip creating one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = MiscApiCompat.createStoryChannel(localize("故事播放器")).apply {
                    description = localize("用于后台播放故事")
                }
                val manager = ctx.getSystemService(NotificationManager::class.java)
                manager?.createNotificationChannel(channel)
            }

            val existingTicker = playerService.tickerJob
            // Starts the history loop only when no ticker exists or the previous one finished, so
            // two loops never report at once. The loop runs in the service's scope, not
            // `viewModelScope`, so it survives `onCleared`.
            if (existingTicker == null || !existingTicker.isActive) {
                Log.d("PlayerService", localize("启动播放进度定时上报任务"))
                playerService.tickerJob = playerService.scope.launch {
                    RecordingHistoryLoop(playerService).run()
                }
            }
        }
        // Only `isPlaying` changes here; the rest of the state is left as it is.
        playerService.onPlayingChange = { playing ->
            _uiState.value = _uiState.value.copy(isPlaying = playing)
        }
        // Fired for progress ticks; position and duration are copied as given.
        playerService.onProgressChange = { position, duration ->
            _uiState.value = _uiState.value.copy(
                currentPosition = position,
                duration = duration
            )
        }
        // A new current item (previous/next, a picked row, another story opened) syncs its details and favourite status.
        playerService.onQueueChange = RefreshPlaybackState(this)
        // A change of index replaces the whole playback snapshot.
        playerService.onIndexChange = {
            updatePlaybackState()
        }
        // Fills the state from whatever the service is already playing, then loads details for
        // that item.
        updatePlaybackState()
        syncContextWithCurrentItem()
    }


    /**
     * Sorts a synthesis failure into three outcomes: content too long, not enough coins, or
     * anything else. Every outcome clears `isSynthesizingAudio`. A null error or null message is
     * treated as the localized unknown-error text.
     */
    suspend fun handleSynthesisError(synthesisId: Long, error: Throwable?) {
        val message = error?.message ?: localize("未知错误")
        // The Chinese phrases are matched exactly, while "长度超过" and "too long" ignore case.
        if (message.contains(localize("超过5000"), ignoreCase = false) ||
            message.contains(localize("5000字"), ignoreCase = false) ||
            message.contains(localize("超过5000"), ignoreCase = false) ||
            message.contains(localize("5000字"), ignoreCase = false) ||
            message.contains(localize("长度超过"), ignoreCase = true) ||
            message.contains("too long", ignoreCase = true)
        ) {
            // A length of 0, from empty cached text and a failed or empty fetch, drops the hint. A
            // length of 5230 adds the "current 5230 characters" hint.
            val length = resolveSynthesisContentLength(synthesisId)
            val hint = if (length > 0) StringFormatter.format("（当前%s字符）", length) else ""
            _uiState.value = _uiState.value.copy(
                isSynthesizingAudio = false,
                error = StringFormatter.format("故事内容超过%s字符%s，请重新生成更短故事后再合成", 5000, hint)
            )
            return
        }
        if (message.contains(localize("故事币不足"), ignoreCase = false) ||
            message.contains(localize("金币不足"), ignoreCase = false) ||
            message.contains("insufficient", ignoreCase = true)
        ) {
            // A failed balance request shows a balance of 0 rather than stopping the dialog.
            val balanceResult = subscriptionRepository.getCoinBalance()
            val balance = balanceResult.getOrNull()?.balance ?: 0
            // Takes the number written before the localized coin unit in the message, so a message
            // with "12 枚" gives 12. Without such a number, the count is estimated from the story
            // length.
            val coinsNeeded = message
                .let { Regex(localize("(\\d+)\\s*枚")).find(it)?.groupValues?.getOrNull(1) }
                ?.toIntOrNull()
                ?: resolveSynthesisCoinsNeeded(synthesisId)
            _uiState.value = _uiState.value.copy(
                isSynthesizingAudio = false,
                currentBalance = balance,
                coinsNeeded = coinsNeeded,
                showInsufficientCoinAlert = true
            )
            return
        }
        _uiState.value = _uiState.value.copy(
            isSynthesizingAudio = false,
            error = StringFormatter.format("合成启动失败：%s", message)
        )
    }

    /**
     * Polls at most 60 times, 3 s apart, which is about 180 s in total. A failed status request
     * still uses up one attempt.
     */
    suspend fun runSynthesisPolling(synthesisId: Long, storyType: String) {
        repeat(60) {
            delay(3000)
            val statusResult = storyRepository.getAudioStatus(synthesisId)
            if (statusResult.isSuccess) {
                val status = statusResult.getOrThrow()
                val normalized = normalizeAudioStatus(status.audioStatus)
                // A non-blank URL counts as ready even when the status reads "failed", because
                // readiness is checked before failure.
                val isReady = isAudioReady(normalized, status.audioUrl)
                if (isReady) {
                    _uiState.value = _uiState.value.copy(
                        isSynthesizingAudio = false
                    )
                    emitEvent(AppEvent.StoryGenerated.INSTANCE)
                    // Loads with `autoPlay = false`, so only `hasAudio` is refreshed and playback
                    // is not started.
                    loadAndPlayStory(synthesisId.toString(), storyType, false)
                    return
                }
                if (normalized == "failed" || normalized == "error") {
                    // Removes the pending entry under the shared lock used with
                    // `PendingSynthesis.map`. The ready and timeout paths leave the map as it is.
                    synchronized(PendingSynthesis.lock) { PendingSynthesis.map.remove(synthesisId) }
                    _uiState.value = _uiState.value.copy(
                        isSynthesizingAudio = false,
                        error = StringFormatter.format("音频合成失败：%s", status.audioErrorMsg ?: StringFormatter.format("未知错误"))
                    )
                    return
                }
            }
        }
        // 轮询超时
        _uiState.value = _uiState.value.copy(
            isSynthesizingAudio = false,
            error = localize("音频合成时间较长，请稍后在「我的作品」中查看结果")
        )
    }

    /**
     * 按故事类型和 ID 去重启动合成状态轮询
     */
    fun startFavoriteCheck(storyId: Long, storyType: String) {
        // "Educational" with id 7 gives the key "education_7", so different spellings of the same
        // type share one job.
        val normalizedStoryType = normalizeStoryType(storyType)
        val currentKey = "${normalizedStoryType}_${storyId}"

        // 如果相同故事的任务仍在运行，直接返回（去重）
        if (favoriteCheckJob?.isActive == true && lastFavoriteCheckKey == currentKey) {
            return
        }

        // 取消之前的任务（如果存在）
        favoriteCheckJob?.cancel()

        // 记录当前任务的key
        lastFavoriteCheckKey = currentKey

        favoriteCheckJob = viewModelScope.launch {
            runSynthesisPolling(storyId, normalizedStoryType)
        }
    }

    /** 合成已发起或进行中：标记合成中并轮询状态 */
    fun playStory(storyId: Long, storyType: String) {
        // The flag is set before polling starts, so the UI shows synthesis at once. Every exit of
        // `runSynthesisPolling` clears it.
        _uiState.value = _uiState.value.copy(isSynthesizingAudio = true)
        startFavoriteCheck(storyId, storyType)
    }

    /** 需要自动播放时开始播放 */
    fun autoPlay() {
        // Does nothing while the service has no player.
        playerService.player?.play()
    }

    /**
     * When the repository call fails, nothing in the state changes. With `autoPlay` false, only
     * `hasAudio` is updated and nothing is queued.
     */
    fun loadAndPlayStory(storyId: String, storyType: String, autoPlay: Boolean = true, startPositionMs: Long = 0L) {
        viewModelScope.launch {
            if (isNotLibraryType(storyType)) {
                storyRepository.getUserStoryById(storyId).onSuccess { story ->
                    if (autoPlay) {
                        playUserStory(story, storyType)
                        // The seek runs right after `playItem`, so a nonzero start position
                        // resumes the new item at that point.
                        if (startPositionMs > 0L) playerService.player?.seekTo(startPositionMs)
                    } else {
                        _uiState.value = _uiState.value.copy(
                            hasAudio = hasAudioSource(story.audioUrl, story.audioSegments)
                        )
                    }
                }
            } else {
                storyRepository.getStoryDetail(storyId).onSuccess { story ->
                    if (autoPlay) {
                        playLibraryStory(story)
                        if (startPositionMs > 0L) playerService.player?.seekTo(startPositionMs)
                    } else {
                        _uiState.value = _uiState.value.copy(
                            hasAudio = hasAudioSource(story.audioUrl, story.audioSegments)
                        )
                    }
                }
            }
        }
    }

    internal companion object {
        /**
         * " 42 " gives 42. A null model, a blank id or a non-numeric id gives null.
         */
        fun parseVoiceId(model: VoiceModel?): Long? {
            return (model?.id?.trim() ?: "").takeIf { it.isNotEmpty() }?.toLongOrNull()
        }
        fun resolveFirstAudioUrl(segments: List<AudioSegment>?): String? {
            // Skips segments whose `resolvedUrl` is null or blank and returns the first usable
            // one.
            return segments?.firstOrNull { !it.resolvedUrl.isNullOrBlank() }?.resolvedUrl
        }

        fun hasAudioSource(audioUrl: String?, segments: List<AudioSegment>?): Boolean {
            // A non-blank direct URL is enough. Otherwise at least one segment must carry a usable
            // `resolvedUrl`, and null segments count as no audio.
            if (!audioUrl.isNullOrBlank()) return true
            return segments?.any { !it.resolvedUrl.isNullOrBlank() } == true
        }

        /**
         * Expects a status already passed through `normalizeAudioStatus`, because the comparisons
         * are lowercase and exact.
         */
        fun isAudioReady(status: String, audioUrl: String?): Boolean {
            if (!audioUrl.isNullOrBlank()) return true
            // 只有明确的成功状态才认为音频已准备好
            return status == "success" || status == "ready" || status == "completed" || status == "done"
        }

        /**
         * Lowercases, so "EDUCATIONAL" becomes "education" and "Custom" becomes "custom".
         */
        fun normalizeStoryType(storyType: String): String {
            return when (storyType.lowercase()) {
                "educational" -> "education"
                else -> storyType.lowercase()
            }
        }

        fun normalizeAudioStatus(status: String?): String {
            // Null becomes "", so callers can compare without null checks.
            return (status ?: "").trim().lowercase()
        }

        fun isNotLibraryType(storyType: String): Boolean {
            // Anything other than "library", including "", is loaded as a user story.
            return normalizeStoryType(storyType) != "library"
        }
    }

    /**
     * 检查故事收藏状态
     * @param storyId 故事 ID
     * @param storyType 故事类型（library/custom/education）
     */
    fun checkFavoriteStatus(storyId: String, storyType: String) {
        // Fetches the whole favourites list and matches only on id, so a library story and a user
        // story with the same id report the same status. Failures and exceptions only print a log
        // line and leave `isFavorite` as it is.
        viewModelScope.launch {
            try {
                val result = storyRepository.getFavoriteStories()
                when {
                    result.isSuccess -> {
                        val favorites = result.getOrThrow()
                        // 使用 id == storyId 判断收藏状态（不区分 storyType）
                        val isFavorite = favorites.any { it.id.toString() == storyId }
                        // A late answer for a story no longer shown leaves the label to the current one.
                        if (_uiState.value.currentStoryId == storyId) _uiState.value = _uiState.value.copy(
                            isFavorite = isFavorite
                        )
                        // Logs only to stdout through `println`.
                        println(StringFormatter.format("❤️ 收藏状态检查: storyId=%s, storyType=%s, isFavorite=%s, total=%s", storyId, storyType, isFavorite, favorites.size))
                    }
                    else -> {
                        println(StringFormatter.format("❤️ 收藏状态检查失败: %s", result.exceptionOrNull()))
                    }
                }
            } catch (e: Exception) {
                println(StringFormatter.format("❤️ 收藏状态检查异常: %s", e.message))
            }
        }
    }

    /**
     * Checks run in this order: the story id must be numeric, the story must not be "library",
     * synthesis must not be running, and audio must exist. The first check that fails returns its
     * message. Only then is a share requested, and its `shareUrl` is mapped out.
     */
    suspend fun createCurrentStoryShareLink(): Result<String> {
        val state = _uiState.value
        val storyId = state.currentStoryId?.toLongOrNull()
            ?: return Result.failure(IllegalStateException(localize("当前故事不支持分享")))

        if (!isNotLibraryType(state.currentStoryType)) {
            return Result.failure(IllegalStateException(localize("故事库内容暂不支持分享")))
        }

        if (state.isSynthesizingAudio) {
            return Result.failure(IllegalStateException(localize("音频正在合成中，请稍后再分享")))
        }

        if (!state.hasAudio) {
            return Result.failure(IllegalStateException(localize("故事音频还未生成，请先合成后再分享")))
        }

        return storyRepository.createStoryShare(storyId = storyId, sourceType = "story_share")
            .map { it.shareUrl }
    }

    fun dismissInsufficientCoinsDialog() {
        // Only hides the dialog; `currentBalance` and `coinsNeeded` keep their last values.
        _uiState.value = _uiState.value.copy(showInsufficientCoinAlert = false)
    }

    fun clearNotice() {
        _uiState.value = _uiState.value.copy(showNotice = false, noticeMessage = null)
    }

    fun dismissShareDialog() {
        _uiState.value = _uiState.value.copy(showShareDialog = false, shareLink = "")
    }

    fun loadVoiceModels() {
        // Returns while a load is in flight, so repeated taps do not start more requests.
        if (_uiState.value.isLoadingVoiceModels) {
            return
        }
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoadingVoiceModels = true)
            voiceRepository.getVoiceModels().fold(
                onSuccess = { models ->
                    // 只保留 ID 可解析为数字的声音模型
                    val validModels = models.filter { parseVoiceId(it) != null }
                    _uiState.value = _uiState.value.copy(
                        voiceModels = validModels,
                        isLoadingVoiceModels = false
                    )
                },
                onFailure = { error ->
                    _uiState.value = _uiState.value.copy(
                        isLoadingVoiceModels = false,
                        error = error.message ?: localize("加载声音模型失败")
                    )
                }
            )
        }
    }

    /**
     * Only this view model's jobs are cancelled. The player, media session and ticker stay with
     * `PlayerService`.
     */
    override fun onCleared() {
        super.onCleared()
        syncJob?.cancel()
        favoriteCheckJob?.cancel()
    }

    fun playLibraryStory(story: Story) {
        // Uses the direct URL, or else the first segment URL. With neither, it returns without
        // touching the player or the state.
        val audioUrl = story.audioUrl ?: resolveFirstAudioUrl(story.audioSegments) ?: return
        // The duration is given in seconds and converted to milliseconds, so 125 becomes 125000.
        val item = NowPlayingItem(
            story.id.toString(),
            story.title,
            story.coverUrl,
            audioUrl,
            story.audioSegments,
            ((story.duration ?: 0) * 1000L).toInt(),
            false,
            storyType = "library"
        )
        // The state is updated after `playItem`, so `currentStoryId` matches the item just handed
        // to the service.
        playerService.playItem(item)
        _uiState.value = _uiState.value.copy(
            currentStoryId = story.id.toString(),
            currentStoryType = "library",
            hasAudio = true
        )
    }

    fun playUserStory(story: UserStory, storyTypeHint: String) {
        // The story's own type wins. Only an unknown type falls back to the normalized hint from
        // the caller.
        val storyType = when (story.storyType) {
            StoryType.CUSTOM -> "custom"
            StoryType.EDUCATION, StoryType.EDUCATIONAL -> "education"
            else -> normalizeStoryType(storyTypeHint)
        }
        // Not voiced yet: nothing is queued; the player shows the story's title and text and offers voicing it.
        val audioUrl = story.audioUrl ?: resolveFirstAudioUrl(story.audioSegments) ?: run {
            syncJob?.cancel() // a late reply for the item playing must not overwrite this story
            _uiState.value = _uiState.value.copy(
                currentStoryId = story.id.toString(),
                currentStoryType = storyType,
                storyTitle = story.title,
                storyContent = story.content,
                hasAudio = false
            )
            return
        }
        // Unlike library items, this item passes `true` and carries the story id and type in its
        // last two arguments.
        val item = NowPlayingItem(
            story.id.toString(),
            story.title,
            story.coverUrl,
            audioUrl,
            story.audioSegments,
            ((story.duration ?: 0) * 1000L).toInt(),
            true,
            story.id.toString(),
            storyType
        )
        playerService.playItem(item)
        _uiState.value = _uiState.value.copy(
            currentStoryId = story.id.toString(),
            currentStoryType = storyType,
            hasAudio = true
        )
    }

    /**
     * For example, 250 characters cost (250 + 99) / 100 = 3 coins, 100 characters cost 1 and 101
     * cost 2. Empty content also counts as 1 coin.
     */
    suspend fun resolveSynthesisCoinsNeeded(storyId: Long): Int {
        val content = resolveSynthesisContent(storyId)
        if (content.isNotEmpty()) {
            // 每 100 字符 1 枚，向上取整，至少 1 枚
            val coins = (content.length.coerceAtLeast(1) + 99) / 100
            return coins.coerceAtLeast(1)
        }
        return 1
    }

    suspend fun resolveSynthesisContent(storyId: Long): String {
        // Prefers the text already in the state, trimmed, and fetches the user story only when
        // that text is blank. A failed fetch yields "".
        val cached = _uiState.value.storyContent.trim()
        if (cached.isNotEmpty()) {
            return cached
        }
        val story = storyRepository.getUserStoryById(storyId.toString()).getOrNull()
        return story?.content?.trim() ?: ""
    }

    suspend fun resolveSynthesisContentLength(storyId: Long): Int {
        return resolveSynthesisContent(storyId).length
    }

    fun syncContextWithCurrentItem() {
        // With no current item, the key is cleared and nothing else changes.
        val item = playerService.currentItem
        if (item == null) {
            lastSyncKey = null
            return
        }
        val storyType = normalizeStoryType(item.storyType)
        val key = "${storyType}_${item.storyId}"
        // The same type and id as the last sync are skipped, so repeated index or queue callbacks
        // do not reload.
        if (key == lastSyncKey) {
            return
        }
        lastSyncKey = key
        // The text is cleared at once so the previous story's text is never shown under the new
        // title, until the fetch below fills it.
        _uiState.value = _uiState.value.copy(
            currentStoryId = item.storyId,
            currentStoryType = storyType,
            hasAudio = hasAudioSource(item.audioUrl, item.audioSegments),
            storyContent = "",
            storyTitle = item.title
        )
        checkFavoriteStatus(item.storyId, storyType)
        // Cancels any earlier fetch so a slow reply for an old item cannot overwrite this one.
        syncJob?.cancel()
        syncJob = viewModelScope.launch {
            try {
                if (isNotLibraryType(storyType)) {
                    // A failed result or a thrown exception leaves the quick values set above in
                    // place.
                    storyRepository.getUserStoryById(item.storyId).onSuccess { story ->
                        _uiState.value = _uiState.value.copy(
                            hasAudio = hasAudioSource(story.audioUrl, story.audioSegments),
                            storyContent = story.content,
                            storyTitle = story.title
                        )
                    }
                } else {
                    storyRepository.getStoryDetail(item.storyId).onSuccess { story ->
                        _uiState.value = _uiState.value.copy(
                            hasAudio = hasAudioSource(story.audioUrl, story.audioSegments),
                            storyContent = story.content ?: "",
                            storyTitle = story.title
                        )
                    }
                }
            } catch (e: Exception) {
                // 加载失败时保留当前状态
            }
        }
    }

    fun updatePlaybackState() {
        // Reads every field from the service in one pass, so the state always matches the service
        // even if an earlier callback was missed.
        val item = playerService.currentItem
        val hasAudio = item != null && hasAudioSource(item.audioUrl, item.audioSegments)
        // The queue is copied with `toList`, `currentIndex` is -1 when the service has none, and
        // the sleep timer counts as active whenever its job is non-null.
        _uiState.value = _uiState.value.copy(
            isPlaying = playerService.isPlaying,
            currentPosition = playerService.positionMs,
            duration = playerService.durationMs,
            currentItem = item,
            queue = playerService.queue.toList(),
            currentIndex = playerService.currentIndex ?: -1,
            loopMode = playerService.loopMode,
            playbackSpeed = playerService.playbackSpeed,
            sleepMinutesRemaining = playerService.sleepMinutesLeft,
            isSleepTimerActive = playerService.sleepTimerJob != null,
            hasAudio = hasAudio
        )
    }
}
