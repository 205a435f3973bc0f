package app.ui.player

import app.preferences.AppEvent
import app.preferences.StringFormatter
import app.preferences.emitEvent
import com.quarero.data.model.StorySynthesizeRequest
import com.quarero.ui.screens.player.PlayerViewModel

/**
 *   * 启动故事合成
 *   */
suspend fun PlayerViewModel.startSynthesizeContinuation(
    storyId: Long,
    storyType: String,
    paragraphId: Long?
) {
    // 同一故事在 120 秒内已发起过合成时直接进入播放，过期记录被移除
    if (synchronized(RecentSynthesis.lock) {
    // The 120_000 ms window counts from markSynthesizing; a call 119 s after that goes straight to
    // playback, and one at 121 s drops the entry and checks status again.
    val now = System.currentTimeMillis()
    val last = RecentSynthesis.startTimes[storyId]
    if (last != null) {
    return@synchronized if (now - last < 120_000L) {
    true
} else {
    RecentSynthesis.startTimes.remove(storyId)
    false
}

} else false



}) {
    this.playStory(storyId, storyType)
} else {
    // When the status lookup fails, it falls through to the coin check and a new synthesis request
    // rather than stopping here.
    val statusResult = this.storyRepository.getAudioStatus(storyId)
    if (statusResult.isSuccess) {
        val response = statusResult.getOrThrow()
        val normalizedStatus = this.normalizeStatus(response.audioStatus)
        val isReady = this.isAudioReady(
            normalizedStatus,
            response.audioUrl
        )
        if (isReady) {
            this.uiState.value = this.uiState.value.copy(
                needCoinSynthesis = false
            )
            emitEvent(AppEvent.StoryGenerated)
            this.startStoryPlayback(storyId.toString(), storyType)
            return
        }
        // A job that is still running gets a fresh timestamp, so repeat taps inside the window
        // skip the status call.
        if (normalizedStatus == "processing" || normalizedStatus == "pending") {
            RecentSynthesis.markSynthesizing(storyId)
            this.playStory(storyId, storyType)
            return
        }
    }
    // A cost of zero or less skips both the length limit and the balance check.
    val requiredCoins = this.requiredCoins(storyId)
    if (requiredCoins > 0) {
        val storyLength = this.storyLength(storyId)
        if (storyLength > 5000) {
            this.uiState.value = this.uiState.value.copy(
                playError = StringFormatter.format(
                    "故事内容超过%s字符（当前%s），请重新生成更短故事后再合成",
                    arrayOf<Any?>(5000, storyLength)
                ),
                needCoinSynthesis = false
            )
            return
        }
        val balanceRes = this.subscriptionRepository.getCoinBalance()
        val balance = balanceRes.getOrNull()?.balance
        // An unknown balance (a failed fetch or a null value) does not block; synthesis goes ahead
        // and the server decides.
        if (balance != null && balance < requiredCoins) {
            this.uiState.value = this.uiState.value.copy(
                playError = null,
                needCoinSynthesis = false,
                isInsufficientCoins = true,
                shortCoins = requiredCoins,
                currentBalance = balance
            )
            return
        }
    }
    // This is marked before the request, so concurrent callers are already deduplicated while it
    // is in flight.
    RecentSynthesis.markSynthesizing(storyId)
    val synthesizeRequest = StorySynthesizeRequest(
        storyId = storyId,
        paragraphId = paragraphId
    )
    this.storyRepository.synthesizeAudio(synthesizeRequest)
        .onSuccess {
            this.playStory(storyId, storyType)
        }
        .onFailure { error ->
            synchronized(RecentSynthesis.lock) {
                // Clearing the mark on failure lets a retry go through immediately instead of
                // waiting out the 120 s window.
                RecentSynthesis.startTimes.remove(storyId)
            }
            this.handleSynthesizeError(storyId, error)
        }
}
}
