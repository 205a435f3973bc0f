/*
 * Decides how to get audio for one story: reuse finished audio, resume polling, refuse, or request
 * synthesis and then poll. It first reads the server audio status; a missing status, or one that
 * is neither ready nor processing/pending, falls through to synthesis. When estimateCoinCost is
 * above zero, length and coin balance are checked first, and each refusal removes the story from
 * synthesizingStoryIds and resets its status to "none". A synthesis failure goes to
 * handleGenerateError, and success starts pollAudioStatus.
 */
package com.quarero.ui.screens.create

import app.preferences.AppEvent
import app.preferences.StringFormatter
import app.preferences.emitEvent
import kotlinx.coroutines.flow.update
import com.quarero.data.model.StorySynthesizeRequest

internal class GenerateStoryAudioContinuation(
    private val model: CreateViewModel,
    private val storyId: Long,
    private val voiceId: Long?,
) {
    suspend operator fun invoke() {
        // getOrNull turns a failed status lookup into null, so a lookup error leads to a fresh
        // synthesis attempt instead of an error.
        val audioStatus = model.storyRepository.getAudioStatus(storyId).getOrNull()
        if (audioStatus != null) {
            val status = CreateViewModel.normalizeStatus(audioStatus.audioStatus)
            // 音频已完成且有 audio_url：直接 markAudioReady 复用结果，不再 synthesize。
            if (CreateViewModel.hasAudioReady(status, audioStatus.audioUrl)) {
                model.markAudioReady(storyId, audioStatus.audioUrl, audioStatus.duration)
                emitEvent(AppEvent.StoryGenerated.INSTANCE)
                return
            }
            // 仍在处理中：继续轮询状态。
            if (status == "processing" || status == "pending") {
                model.pollAudioStatus(storyId)
                return
            }
        }

        // 仅当即将触发付费合成（estimateCoinCost>0）时检查字数：超 5000 字符直接禁止合成，
        // 引导用户生成更短的新故事。
        val cost = model.estimateCoinCost(storyId)
        // Free synthesis (cost zero or below) skips both the length check and the balance check.
        if (cost > 0) {
            val totalLength = model.contentLength(storyId)
            if (totalLength > 5000) {
                model._uiState.update {
                    it.copy(
                        errorMessage = StringFormatter.format("故事内容超过%s字符（当前%s），请重新生成更短故事后再合成", 5000, totalLength),
                        synthesizingStoryIds = it.synthesizingStoryIds - storyId,
                    )
                }
                model.updateStoryStatus(storyId, "none")
                return
            }
            // 余额预检查：当前余额 < cost 直接弹出余额不足提示，不发起合成请求。
            val coinBalance = model.subscriptionRepository.getCoinBalance().getOrNull()?.balance
            // A balance that could not be read (null) does not block synthesis; with balance 2 and
            // cost 3, the alert shows 2 and 3.
            if (coinBalance != null && coinBalance < cost) {
                model._uiState.update {
                    it.copy(
                        showSynthesisInsufficientCoinAlert = true,
                        synthesisCurrentBalance = coinBalance,
                        synthesisCoinsNeeded = cost,
                        synthesizingStoryIds = it.synthesizingStoryIds - storyId,
                    )
                }
                model.updateStoryStatus(storyId, "none")
                return
            }
        }

        val synthResult = model.storyRepository.synthesizeAudio(StorySynthesizeRequest(storyId, voiceId))
        synthResult.exceptionOrNull()?.let { error ->
            model.handleGenerateError(storyId, error)
            return
        }
        model.pollAudioStatus(storyId)
    }
}
