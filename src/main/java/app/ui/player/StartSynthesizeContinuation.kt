/*
 * Chooses between playing a story right away, starting audio synthesis, or stopping with an error
 * in the UI state. A fresh entry in PendingSynthesis.map leads straight to playStory; otherwise
 * the server audio status is checked, then the length and coin limits, and only then is the story
 * marked and synthesizeAudio called.
 */
package app.ui.player

import app.preferences.AppEvent
import app.preferences.StringFormatter
import app.preferences.emitEvent
import com.quarero.data.model.StorySynthesizeRequest
import com.quarero.ui.screens.player.PlayerViewModel
import player.PendingSynthesis

/**
 *   * 启动故事合成
 *   */
suspend fun PlayerViewModel.startSynthesizeContinuation(
    storyId: Long,
    storyType: String,
    paragraphId: Long?
) {
    // 同一故事在 120 秒内已发起过合成时直接进入播放，过期记录被移除
    if (synchronized(PendingSynthesis.lock) {
    val now = System.currentTimeMillis()
    val last = PendingSynthesis.map[storyId]
    if (last != null) {
    // The comparison is strict, so an entry exactly 120000 ms old counts as expired and is
    // removed.
    return@synchronized if (now - last < 120_000L) {
    true
} else {
    PendingSynthesis.map.remove(storyId)
    false
}

} else false



}) {
    this.playStory(storyId, storyType)
} else {
    // A failed status request falls through to the coin checks and a new synthesis, the same as an
    // unrecognized status.
    val statusResult = this.storyRepository.getAudioStatus(storyId)
    if (statusResult.isSuccess) {
        val response = statusResult.getOrThrow()
        val normalizedStatus = PlayerViewModel.normalizeAudioStatus(response.audioStatus)
        val isReady = PlayerViewModel.isAudioReady(
            normalizedStatus,
            response.audioUrl
        )
        if (isReady) {
            this._uiState.value = this._uiState.value.copy(
                isSynthesizingAudio = false
            )
            emitEvent(AppEvent.StoryGenerated.INSTANCE)
            this.loadAndPlayStory(storyId.toString(), storyType)
            return
        }
        if (normalizedStatus == "processing" || normalizedStatus == "pending") {
            PendingSynthesis.markSynthesizing(storyId)
            this.playStory(storyId, storyType)
            return
        }
    }
    // Length and balance limits apply only when synthesis costs coins; a result of 0 or less skips
    // both.
    val requiredCoins = this.resolveSynthesisCoinsNeeded(storyId)
    if (requiredCoins > 0) {
        val storyLength = this.resolveSynthesisContentLength(storyId)
        // Content of 5000 characters passes; 5001 sets the error text and stops.
        if (storyLength > 5000) {
            this._uiState.value = this._uiState.value.copy(
                error = StringFormatter.format(
                    "故事内容超过%s字符（当前%s），请重新生成更短故事后再合成",
                    5000, storyLength
                ),
                isSynthesizingAudio = false
            )
            return
        }
        val balanceRes = this.subscriptionRepository.getCoinBalance()
        val balance = balanceRes.getOrNull()?.balance
        // A null balance, for example when the balance request fails, does not block synthesis.
        if (balance != null && balance < requiredCoins) {
            this._uiState.value = this._uiState.value.copy(
                error = null,
                isSynthesizingAudio = false,
                showInsufficientCoinAlert = true,
                coinsNeeded = requiredCoins,
                currentBalance = balance
            )
            return
        }
    }
    // Marked before the request; on failure the entry is removed under the lock so the next call
    // is not sent straight to playStory.
    PendingSynthesis.markSynthesizing(storyId)
    val synthesizeRequest = StorySynthesizeRequest(
        storyId = storyId,
        voiceModelId = paragraphId
    )
    this.storyRepository.synthesizeAudio(synthesizeRequest)
        .onSuccess {
            this.playStory(storyId, storyType)
        }
        .onFailure { error ->
            synchronized(PendingSynthesis.lock) {
                PendingSynthesis.map.remove(storyId)
            }
            this.handleSynthesisError(storyId, error)
        }
}
}
