/*
 * Plays a queue of stories through one ExoPlayer, where each story can be split into several audio
 * segments. buildMediaItems flattens the queue into one media item list and rebuilds three shared
 * lookups: flatUnits, unitOffsets and unitDurations. Every queue change must rebuild that list
 * before getUnitIndex is used, because the player's item indexes and the queue indexes differ. The
 * player listener maps item transitions, errors and endings back to the queue and applies the loop
 * mode. Position and duration are published for the whole story by adding up segment durations,
 * and progress is sent to the repository when playback pauses.
 */
package app.login

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import com.quarero.data.model.LoopMode
import com.quarero.data.model.NowPlayingItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.StoryRepository

class PlayerService(
    val context: Context,
    private val storyRepository: StoryRepository
) {

    /**
     * One playable URL. queueIndex is the story's position in the queue, and segmentIndex is
     * renumbered from 0 without gaps within that story. durationMs is null when it is not yet
     * known.
     */
    data class PlaybackUnit(
        val queueIndex: Int,
        val segmentIndex: Int,
        val url: String,
        val durationMs: Long?
    )

    /**
     * Turns a player media item index into its unit. It returns null for -1 (no player or no item)
     * and for any index past the last rebuilt list.
     */
    fun getUnitAt(index: Int): PlaybackUnit? = flatUnits.getOrNull(index)

    /**
     * Adds the segment to the story's first flat index. For stories with 3 and 2 segments the
     * offsets are {0:0, 1:3}, so (1, 1) gives 4. An unknown queueIndex falls back to a base of 0,
     * and segmentIndex is not checked against the story's segment count.
     */
    fun getUnitIndex(queueIndex: Int, segmentIndex: Int): Int {
        val base = unitOffsets[queueIndex] ?: 0
        return base + segmentIndex
    }

    /**
     * Declares no overrides, so the MediaSession.Callback defaults apply.
     */
    class MediaSessionCallback : MediaSession.Callback

    // 回调函数
    var onPlayingChange: ((Boolean) -> Unit)? = null
    /**
     * Receives the position and duration in milliseconds for the whole story, not for the current
     * segment.
     */
    var onProgressChange: ((Long, Long) -> Unit)? = null
    var onQueueChange: (() -> Unit)? = null
    var onIndexChange: ((Int) -> Unit)? = null

    // ============ 播放器控制 ============
    var player: ExoPlayer? = null
    /**
     * Queue index of the current story, or null while nothing is selected or the queue is empty.
     */
    internal var currentIndex: Int? = null
    internal var currentItem: NowPlayingItem? = null
    internal var isPlaying = false
    /**
     * positionMs and durationMs cover the whole story, as updatePositionFromPlayer computes them
     * across segments.
     */
    internal var positionMs = 0L
    internal var durationMs = 0L
    /**
     * Runnable posted on handler while playing. Only one is kept, and it is replaced each time
     * playback starts.
     */
    private var progressTicker: PlaybackProgressTicker? = null
    internal var tickerJob: Job? = null
    /**
     * Highest second already passed to recordPlayHistory for the current story. It is reset to 0
     * only when lastStoryKey changes.
     */
    internal var lastReportedSec = 0
    /**
     * Holds "storyType_storyId" of the story last entered by a media item transition.
     */
    private var lastStoryKey: String? = null
    private var reportJob: Job? = null
    private var pendingCount = 0

    // 协程作用域
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    internal val handler = Handler(Looper.getMainLooper())

    // 播放队列
    internal val queue = mutableListOf<NowPlayingItem>()
    /**
     * Kept in the same order as the media items handed to the player, so a player item index is an
     * index into this list.
     */
    private val flatUnits = mutableListOf<PlaybackUnit>()
    /**
     * Maps each queue index to the flat index of its first unit.
     */
    private val unitOffsets = mutableMapOf<Int, Int>()

    // 播放设置
    var playbackSpeed = 1f
    var loopMode = LoopMode.OFF

    // 睡眠定时器：剩余分钟数与倒计时任务
    var sleepMinutesLeft = 0
    var sleepTimerJob: Job? = null

    // 状态流
    private val _isPlayingFlow = MutableStateFlow(false)
    val isPlayingFlow: StateFlow<Boolean> = _isPlayingFlow.asStateFlow()

    /**
     * Follows isPlaying in onIsPlayingChanged and is also forced to false when an error leaves
     * nothing to play.
     */
    private val _isLoadingFlow = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = _isLoadingFlow.asStateFlow()

    private val _positionFlow = MutableStateFlow(0L)
    val positionFlow: StateFlow<Long> = _positionFlow.asStateFlow()

    private val _durationFlow = MutableStateFlow(0L)
    val durationFlow: StateFlow<Long> = _durationFlow.asStateFlow()

    /**
     * Gets a copy of queue (toList) each time, so collectors never see later mutations of the
     * list.
     */
    internal val _queueFlow = MutableStateFlow<List<NowPlayingItem>>(emptyList())
    val queueFlow: StateFlow<List<NowPlayingItem>> = _queueFlow.asStateFlow()

    internal val _currentItemFlow = MutableStateFlow<NowPlayingItem?>(null)
    val currentItemFlow: StateFlow<NowPlayingItem?> = _currentItemFlow.asStateFlow()

    companion object {
        private val PLAYBACK_SPEEDS = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
    }

    // Durations below 1000 are taken as seconds, larger ones as milliseconds
    private fun NowPlayingItem.toDurationMs(): Long? {
        if (duration <= 0) return null
        // For example, a duration of 300 becomes 300000 ms, while 185000 stays 185000.
        return if (duration < 1000) duration * 1000L else duration.toLong()
    }

    internal val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            this@PlayerService.isPlaying = isPlaying
            _isPlayingFlow.value = isPlaying
            _isLoadingFlow.value = isPlaying
            onPlayingChange?.invoke(isPlaying)

            // Removing the old ticker before posting a new one stops two tickers from running at
            // once after repeated play events.
            if (isPlaying) {
                progressTicker?.let { handler.removeCallbacks(it) }
                progressTicker = PlaybackProgressTicker(this@PlayerService)
                handler.post(progressTicker!!)
            } else {
                progressTicker?.let { handler.removeCallbacks(it) }
                progressTicker = null
                // Each pause or stop reports the position once, through the checks in
                // reportProgress.
                reportProgress()
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    // Refreshes position and duration once the player knows the current item's
                    // length.
                    updatePositionFromPlayer()
                    onPlayingChange?.invoke(isPlaying)
                }
                Player.STATE_ENDED -> {
                    println("⏹️ 播放完成，当前模式: $loopMode")
                    // Sets the position to the full duration so the UI shows the end.
                    // togglePlayPause then sees the position within 500 ms of the end and replays
                    // from 0.
                    positionMs = durationMs
                    _positionFlow.value = positionMs
                    onProgressChange?.invoke(positionMs, durationMs)
                    handlePlaybackEnded()
                }
                else -> {}
            }
        }

        override fun onMediaItemTransition(mediaItem: androidx.media3.common.MediaItem?, reason: Int) {
            val playerIndex = player?.currentMediaItemIndex ?: -1
            val unit = getUnitAt(playerIndex)
            // Loop-one keeps the story: the player moving on by itself to the next story's items goes back to its start.
            val loopIndex = currentIndex
            if (loopMode == LoopMode.LOOP_ONE && reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO && loopIndex != null && unit?.queueIndex != loopIndex) {
                player?.seekTo(getUnitIndex(loopIndex, 0), 0L)
                return
            }
            // The bounds check skips transitions to an index that has no unit or whose story has
            // left the queue.
            if (unit != null && unit.queueIndex >= 0 && unit.queueIndex < queue.size) {
                val nextItem = queue[unit.queueIndex]
                val storyKey = "${nextItem.storyType}_${nextItem.storyId}"
                // Moving between segments of the same story keeps lastReportedSec, while a new
                // story reports from zero.
                if (lastStoryKey != storyKey) {
                    lastStoryKey = storyKey
                    lastReportedSec = 0
                }
                currentIndex = unit.queueIndex
                currentItem = nextItem
                _currentItemFlow.value = nextItem
                onQueueChange?.invoke()
            }
        }

        // Tries to save the story before dropping it. The failed segment's duration is set to 0,
        // which marks it unknown for seekTo and updatePositionFromPlayer. Playback then skips to
        // the next segment of the same story. With no segment left, the whole story is removed
        // from the queue. Only when no story can be found does it fall back to playNext.
        override fun onPlayerError(error: PlaybackException) {
            val message = error.localizedMessage ?: "播放失败"
            println("❌ PlayerService: 播放异常: $message")
            val playerIndex = player?.currentMediaItemIndex ?: -1
            val failedUnit = getUnitAt(playerIndex)
            if (failedUnit != null) {
                val durations = unitDurations[failedUnit.queueIndex]
                if (durations != null && failedUnit.segmentIndex in durations.indices) {
                    durations[failedUnit.segmentIndex] = 0L
                }
                // A story's segments sit next to each other in flatUnits, so this finds the
                // following segment of the failed story if one exists.
                val nextIndex = ((playerIndex + 1) until flatUnits.size).firstOrNull { i ->
                    flatUnits[i].queueIndex == failedUnit.queueIndex
                }
                if (nextIndex != null) {
                    player?.seekTo(nextIndex, 0L)
                    player?.prepare()
                    player?.play()
                    return
                }
            }
            val fallbackIndex = failedUnit?.queueIndex ?: currentIndex
            if (fallbackIndex != null && fallbackIndex in queue.indices) {
                // removeFromQueue rebuilds the media items and keeps the earlier play state, so
                // playback moves to the story that takes this index.
                removeFromQueue(fallbackIndex)
            } else {
                val moved = playNext()
                if (!moved) {
                    isPlaying = false
                    _isLoadingFlow.value = false
                }
            }
        }
    }

    val mediaSessionCallback = MediaSessionCallback()

    /**
     * A story matching on storyId and storyType replaces the queued entry instead of being added
     * twice. In both cases the media items are rebuilt, because the item's segments may have
     * changed, and playback starts at the story's first segment. getUnitIndex is called only after
     * buildMediaItems, so the offsets match the new list.
     */
    fun playItem(item: NowPlayingItem) {
        val existingIndex = queue.indexOfFirst { it.storyId == item.storyId && it.storyType == item.storyType }
        if (existingIndex >= 0) {
            queue[existingIndex] = item
            println("🎵 PlayerService: 切换到已有队列项 index=$existingIndex, ${item.title}")
            currentIndex = existingIndex
            currentItem = item
            _currentItemFlow.value = item
            val items = buildMediaItems()
            prepareAndPlay(items, getUnitIndex(existingIndex, 0), 0L, playWhenReady = true)
            onQueueChange?.invoke()
            _queueFlow.value = queue.toList()
            return
        }
        queue.add(item)
        val newIndex = queue.size - 1
        currentIndex = newIndex
        currentItem = item
        _currentItemFlow.value = item
        val playerItems = buildMediaItems()
        prepareAndPlay(playerItems, getUnitIndex(newIndex, 0), 0L, playWhenReady = true)
        onQueueChange?.invoke()
        _queueFlow.value = queue.toList()
        println("🎵 PlayerService: 添加并切换到新队列项 index=$newIndex, ${item.title}")
    }

    /**
     * Does nothing when no player exists. setMediaItems replaces the player's whole list, so every
     * caller passes a list built from the full queue.
     */
    internal fun prepareAndPlay(
        items: List<androidx.media3.common.MediaItem>,
        startIndex: Int,
        startPositionMs: Long,
        playWhenReady: Boolean
    ) {
        player?.apply {
            setMediaItems(items, startIndex, startPositionMs)
            prepare()
            if (playWhenReady) play()
        }
    }

    /**
     * Appends without interrupting playback. Rebuilding replaces the player's list, so the current
     * story, segment, position and playing state are captured first and restored afterwards. A
     * duplicate story is ignored. When nothing was loaded, playback starts at the first segment of
     * currentIndex, which is 0 if the queue was empty.
     */
    fun enqueue(item: NowPlayingItem) {
        if (queue.any { it.storyId == item.storyId && it.storyType == item.storyType }) return
        val prevFlatIndex = player?.currentMediaItemIndex ?: -1
        val prevPosition = player?.currentPosition ?: 0L
        val prevUnit = getUnitAt(prevFlatIndex)
        val prevQueueIndex = prevUnit?.queueIndex
        val prevSegmentIndex = prevUnit?.segmentIndex ?: 0
        val shouldPlay = isPlaying

        queue.add(item)
        if (currentIndex == null && queue.isNotEmpty()) {
            currentIndex = 0
            currentItem = queue.first()
            _currentItemFlow.value = currentItem
        }

        val items = buildMediaItems()
        val resolvedQueueIndex = prevQueueIndex?.coerceIn(0, queue.size - 1)
        val startItemIndex = if (resolvedQueueIndex != null) {
            val durations = unitDurations[resolvedQueueIndex]
            // Keeps the segment within the story's segment count. With no recorded durations the
            // upper bound is 0.
            val resolvedSegment = prevSegmentIndex.coerceIn(0, (durations?.size ?: 1) - 1)
            getUnitIndex(resolvedQueueIndex, resolvedSegment)
        } else {
            getUnitIndex(currentIndex ?: 0, 0)
        }
        prepareAndPlay(items, startItemIndex, prevPosition, shouldPlay)
        _queueFlow.value = queue.toList()
        onQueueChange?.invoke()
    }

    /**
     * Called when playback pauses. The total comes from durationMs, or else from item.duration
     * with the same seconds-or-milliseconds rule as toDurationMs. Nothing is sent at second 0.
     * Nothing is sent either when the total is known and the position has not passed
     * lastReportedSec. For example, pausing at 42.9 s gives 42, and if 42 was already reported,
     * nothing is sent.
     */
    private fun reportProgress() {
        val item = currentItem ?: return
        updatePositionFromPlayer()

        var totalSec = (durationMs / 1000).toInt()
        if (totalSec <= 0) {
            totalSec = when {
                item.duration <= 0 -> 0
                item.duration >= 1000 -> item.duration / 1000
                else -> item.duration
            }
        }

        val progressSec = ((positionMs / 1000).toInt())
        if (progressSec <= 0) return
        if (progressSec <= lastReportedSec && totalSec > 0) return
        lastReportedSec = progressSec

        recordPlayHistory(progressSec)
    }

    /**
     * Any loop mode other than OFF counts as having a next story once a story is current.
     */
    fun hasNext(): Boolean {
        val index = currentIndex ?: return false
        return loopMode != LoopMode.OFF || index < queue.size - 1
    }

    fun hasPrevious(): Boolean {
        val index = currentIndex ?: return false
        return loopMode != LoopMode.OFF || index > 0
    }

    /**
     * Only seeks inside the existing media list, so unitOffsets must already match the queue.
     * LOOP_ONE restarts the current story. LOOP_ALL wraps, so with 3 stories and current 2 the
     * next is 0. OFF returns false at the last story and leaves the state unchanged.
     */
    fun playNext(): Boolean {
        if (queue.isEmpty()) return false
        val nextIndex = when (loopMode) {
            LoopMode.LOOP_ONE -> currentIndex ?: return false
            LoopMode.LOOP_ALL -> {
                val next = (currentIndex ?: 0) + 1
                if (next >= queue.size) 0 else next
            }
            LoopMode.OFF -> {
                val next = (currentIndex ?: 0) + 1
                if (next >= queue.size) return false
                next
            }
        }
        currentIndex = nextIndex
        currentItem = queue.getOrNull(nextIndex)
        _currentItemFlow.value = currentItem
        player?.seekTo(getUnitIndex(nextIndex, 0), 0L)
        player?.play()
        onQueueChange?.invoke()
        return true
    }

    fun playPrevious(): Boolean {
        if (queue.isEmpty()) return false
        val prevIndex = (currentIndex ?: 0) - 1
        // Repeat-all wraps from the first story to the last; otherwise the first story has no previous.
        val target = if (prevIndex >= 0) prevIndex else if (loopMode == LoopMode.LOOP_ALL) queue.size - 1 else return false
        currentIndex = target
        currentItem = queue.getOrNull(target)
        _currentItemFlow.value = currentItem
        player?.seekTo(getUnitIndex(target, 0), 0L)
        player?.play()
        onQueueChange?.invoke()
        return true
    }

    /** 睡眠定时器：minutes 分钟后暂停播放 */
    fun startSleepTimer(minutes: Int) {
        // The previous countdown is cancelled first, so only one sleep timer runs at a time.
        sleepTimerJob?.cancel()
        sleepMinutesLeft = minutes
        sleepTimerJob = scope.launch {
            SleepTimerCountdown(this@PlayerService).run()
            sleepTimerJob = null
        }
    }

    fun cancelSleepTimer() {
        // Clears the job and the minutes itself, without waiting for the launched block to finish.
        sleepTimerJob?.cancel()
        sleepTimerJob = null
        sleepMinutesLeft = 0
    }

    /**
     * Per-story segment durations in ms, where null or 0 means unknown. They are filled from the
     * player as segments load and set to 0 when a segment fails. buildMediaItems recreates them,
     * so durations learned from the player are lost on each rebuild.
     */
    private val unitDurations = mutableMapOf<Int, MutableList<Long?>>()

    /**
     * Rebuilds flatUnits, unitOffsets and unitDurations from the queue. Segments without a usable
     * URL are dropped and the rest are sorted by index, with a missing index sorting first as -1.
     * They are then renumbered from 0, so segments 2, 1 and one with a blank URL become units 0
     * and 1. A story with no usable segment gets a single unit from audioUrl, so every story still
     * gets one unit and an offset.
     */
    internal fun buildMediaItems(): List<androidx.media3.common.MediaItem> {
        flatUnits.clear()
        unitOffsets.clear()
        unitDurations.clear()
        queue.forEachIndexed { queueIndex, item ->
            unitOffsets[queueIndex] = flatUnits.size
            val segments = item.audioSegments
                ?.mapNotNull { segment ->
                    val url = segment.resolvedUrl?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                    PlaybackUnit(queueIndex, segment.index ?: -1, url, segment.resolvedDurationMs)
                }
                ?.sortedWith(compareBy({ it.segmentIndex }))
                ?.mapIndexed { i, unit -> PlaybackUnit(queueIndex, i, unit.url, unit.durationMs) }

            val units = if (!segments.isNullOrEmpty()) {
                segments
            } else {
                listOf(
                    PlaybackUnit(
                        queueIndex,
                        0,
                        item.audioUrl,
                        item.toDurationMs()
                    )
                )
            }
            if (units.isNotEmpty()) {
                val durationsForItem = mutableListOf<Long?>()
                units.forEach {
                    flatUnits.add(it)
                    durationsForItem.add(it.durationMs)
                }
                unitDurations[queueIndex] = durationsForItem
            }
        }
        return flatUnits.map { unit ->
            val itemId = queue.getOrNull(unit.queueIndex)?.storyId ?: "unknown"
            androidx.media3.common.MediaItem.Builder()
                .setUri(unit.url)
                .setMediaId("$itemId#${unit.segmentIndex}")
                .build()
        }
    }

    /**
     * 记录播放历史
     */
    internal fun recordPlayHistory(progressSec: Int) {
        val item = currentItem ?: return

        var totalSec = (durationMs / 1000).toInt()
        if (totalSec <= 0) {
            totalSec = when {
                item.duration <= 0 -> 0
                item.duration >= 1000 -> item.duration / 1000
                else -> item.duration
            }
        }

        var safeProgress = progressSec
        if (safeProgress < 0) safeProgress = 0
        if (totalSec > 0 && safeProgress > totalSec) safeProgress = totalSec

        scope.launch {
            Log.d("PlayerService", "尝试上报播放进度: storyId=${item.storyId}, storyType=${item.storyType}, progress=$safeProgress, duration=$totalSec")
            val resourceId = if (item.isUserStory && item.userStoryId != null) item.userStoryId else item.storyId
            val result = storyRepository.recordPlayProgress(
                storyId = resourceId,
                sourceType = item.storyType,
                currentTime = safeProgress,
                duration = totalSec
            )
            if (result.isSuccess) {
                Log.d("PlayerService", "播放进度上报成功: storyId=${item.storyId}, progress=$safeProgress, duration=$totalSec")
            }
            result.onFailure { error ->
                Log.w("PlayerService", "播放进度上报失败: ${error.message}")
            }
        }
    }

    /**
     * An out-of-range index is ignored. The player's segment and position are read before the
     * queue changes. If the removed story was before the current one, the current index moves down
     * by 1. A later one leaves it unchanged. If the current story itself is removed, the story
     * that now holds its index is chosen: with 4 stories and the current one at 3, removing 3
     * gives coerceIn(0, 2) = 2.
     */
    fun removeFromQueue(index: Int) {
        if (index < 0 || index >= queue.size) return
        val removingCurrent = currentIndex == index
        val wasPlaying = isPlaying
        val prevFlatIndex = player?.currentMediaItemIndex ?: -1
        val prevPosition = player?.currentPosition ?: 0L
        val prevUnit = getUnitAt(prevFlatIndex)
        val prevSegmentIndex = prevUnit?.segmentIndex ?: 0

        queue.removeAt(index)
        if (queue.isEmpty()) {
            currentItem = null
            _currentItemFlow.value = null
            _queueFlow.value = emptyList()
            currentIndex = null
            positionMs = 0L
            durationMs = 0L
            _positionFlow.value = 0L
            _durationFlow.value = 0L
            // The last story is gone, so the player is cleared and every position and duration
            // value is reset. No media items are rebuilt.
            player?.clearMediaItems()
            onQueueChange?.invoke()
            return
        }

        currentIndex = when {
            !removingCurrent -> when {
                currentIndex == null -> null
                index >= currentIndex!! -> currentIndex
                else -> currentIndex!! - 1
            }
            else -> index.coerceIn(0, queue.size - 1)
        }
        currentItem = currentIndex?.let { queue.getOrNull(it) }
        _currentItemFlow.value = currentItem
        _queueFlow.value = queue.toList()

        val items = buildMediaItems()

        val targetQueueIndex = (currentIndex ?: 0).coerceIn(0, queue.size - 1)
        // A kept story resumes at its earlier segment and position, while a newly chosen story
        // starts at 0. The earlier playing state is restored in both cases.
        val targetSegmentIndex = if (removingCurrent) 0 else prevSegmentIndex
        val durations = unitDurations[targetQueueIndex]
        val resolvedSegmentIndex = targetSegmentIndex.coerceIn(0, (durations?.size ?: 1) - 1)
        val startIndex = getUnitIndex(targetQueueIndex, resolvedSegmentIndex)
        val startPosition = if (removingCurrent) 0L else prevPosition
        prepareAndPlay(items, startIndex, startPosition, wasPlaying)

        onQueueChange?.invoke()
    }

    /** Empties the queue: the stories after the first are dropped at once, and removing the last one resets the player's state. */
    fun clearQueue() {
        while (queue.size > 1) queue.removeAt(queue.size - 1)
        removeFromQueue(0)
    }

    /**
     * Takes a position for the whole story. For a story with several segments, it subtracts
     * segment durations until the rest falls inside one segment, and the last segment takes any
     * remainder. Unknown durations count as the story total divided by the segment count, or as 0
     * without a total. For example, [60000, null, 30000] with a total of 180000 becomes [60000,
     * 60000, 30000], so seeking to 100000 goes to segment 1 at 40000. The new position is
     * published at once, without waiting for the player.
     */
    fun seekTo(positionMs: Long) {
        val wasPlaying = isPlaying
        val queueIndex = currentIndex
        val durations = queueIndex?.let { unitDurations[it] }
        if (queueIndex != null && durations != null && durations.size > 1) {
            val totalDuration = queue[queueIndex].toDurationMs()
            val fallback = totalDuration?.let { total ->
                val denom = durations.size.toLong()
                val avg = total / denom
                durations.map { d -> if (d == null || d == 0L) avg else d }
            } ?: durations.map { d -> d ?: 0L }
            var remaining = positionMs.coerceAtLeast(0L)
            var targetSegment = 0
            for (i in fallback.indices) {
                val seg = fallback[i]
                if (remaining < seg || i == fallback.lastIndex) {
                    targetSegment = i
                    break
                }
                remaining -= seg
            }
            val targetIndex = getUnitIndex(queueIndex, targetSegment)
            player?.seekTo(targetIndex, remaining.coerceAtLeast(0L))
        } else {
            // With a single segment, the player's own position within the current item is the
            // story position.
            player?.seekTo(positionMs)
        }
        this.positionMs = positionMs
        _positionFlow.value = positionMs
        onProgressChange?.invoke(this.positionMs, this.durationMs)
        if (wasPlaying) {
            player?.play()
        }
    }

    fun setQueue(newQueue: List<NowPlayingItem>) {
        // An empty list is ignored and the current queue stays as it is.
        if (newQueue.isEmpty()) return
        queue.clear()
        queue.addAll(newQueue)
        currentIndex = 0
        currentItem = queue.getOrNull(0)

        val items = buildMediaItems()
        // Always starts at the first segment of the first story and plays.
        prepareAndPlay(items, getUnitIndex(0, 0), 0L, playWhenReady = true)
        _currentItemFlow.value = currentItem
        _queueFlow.value = queue.toList()
        onQueueChange?.invoke()
    }

    /** 停止播放（浮窗关闭） */
    fun stop() {
        player?.stop()
    }

    fun togglePlayPause() {
        if (isPlaying) {
            player?.pause()
        } else {
            // Playing within 500 ms of the end restarts the story. With a duration of 120000 and a
            // position of 119600, the check passes 119500 and seeks to 0.
            if (durationMs > 0 && positionMs >= durationMs - 500) {
                println("🔄 已播放完成，从头开始重播")
                seekTo(0L)
            }
            player?.play()
        }
    }

    /**
     * Turns the player's position within the current item into a position in the whole story.
     * positionSec and durationSec hold the player's millisecond values clamped at 0, so an unset
     * duration becomes 0. An unknown segment duration is filled in from the player. The position
     * is the sum of the earlier segments plus the current offset. For example, [60000, 45000,
     * null] at segment 1, offset 10000, gives 70000 of 105000.
     */
    internal fun updatePositionFromPlayer() {
        val playerCurrent = player ?: return
        val currentFlatIndex = playerCurrent.currentMediaItemIndex
        val playerPosition = playerCurrent.currentPosition
        val playerDuration = playerCurrent.duration
        val positionSec = playerPosition.coerceAtLeast(0L)
        val durationSec = playerDuration.coerceAtLeast(0L)
        if (currentFlatIndex >= 0 && durationSec > 0) {
            val unit = getUnitAt(currentFlatIndex)
            if (unit != null) {
                val durations = unitDurations[unit.queueIndex]
                if (durations != null && unit.segmentIndex in durations.indices) {
                    if (durations[unit.segmentIndex] == null || durations[unit.segmentIndex] == 0L) {
                        durations[unit.segmentIndex] = durationSec
                    }
                }
            }
        }

        val (newPosition, newDuration) = if (currentFlatIndex >= 0) {
            val unit = getUnitAt(currentFlatIndex)
            if (unit == null) {
                positionSec to durationSec
            } else {
                val item = queue.getOrNull(unit.queueIndex)
                val durations = unitDurations[unit.queueIndex]
                if (durations == null || durations.isEmpty()) {
                    if (item == null) {
                        positionSec to durationSec
                    } else {
                        val fallback = item.toDurationMs()
                        positionSec to (fallback ?: durationSec)
                    }
                } else {
                    val segIndex = unit.segmentIndex
                    if (segIndex in durations.indices && (durations[segIndex] == null || durations[segIndex] == 0L)) {
                        durations[segIndex] = if (durationSec > 0) durationSec else null
                    }
                    val elapsed = durations.take(segIndex).sumOf { it ?: 0L }
                    val total = durations.sumOf { it ?: 0L }
                    // When no segment length is known, the story's own duration is used, and if
                    // the story has none, the current item's length from the player.
                    val resolvedTotal = if (total > 0L) total else if (item == null) 0L else {
                        val fallback = item.toDurationMs()
                        fallback ?: durationSec
                    }
                    (elapsed + positionSec) to resolvedTotal
                }
            }
        } else {
            positionSec to durationSec
        }
        positionMs = newPosition
        durationMs = newDuration
        _positionFlow.value = positionMs
        _durationFlow.value = durationMs
    }

    /**
     * Runs after the player reaches its ended state. LOOP_ONE seeks to 0 for the whole story,
     * which lands on the first segment. LOOP_ALL wraps through playNext. OFF moves on only when a
     * later story exists. Otherwise it stays ended, and togglePlayPause restarts from 0.
     */
    private fun handlePlaybackEnded() {
        when (loopMode) {
            LoopMode.LOOP_ONE -> {
                println("🔁 单曲循环，从头开始")
                seekTo(0L)
                player?.play()
            }
            LoopMode.LOOP_ALL -> {
                println("🔁 列表循环，播放下一首")
                playNext()
            }
            LoopMode.OFF -> {
                if ((currentIndex ?: 0) < queue.size - 1) {
                    println("▶️ 不循环模式，播放下一首")
                    playNext()
                } else {
                    println("⏹️ 不循环模式，已是最后一首，停止播放")
                }
            }
        }
    }
}
