/*
 * Starts audio synthesis for one story in stages: a length limit, a coin balance check, an audio
 * status lookup, then a synthesis request. A stage that stops the flow writes an error or dialog
 * flag into viewModel.mutableUiState and returns. Ready audio is applied at once, while pending or
 * newly submitted work goes to pollAudioStatus.
 */
package app.story.ui

import app.i18n.localize
import app.preferences.AppEvent
import app.preferences.StringFormatter
import app.preferences.emitEvent
import com.quarero.data.model.StorySynthesizeRequest
import com.quarero.data.model.UserStory
import com.quarero.ui.screens.story.EducationalStoryViewModel

internal class StartSynthesisCoroutine(private val story: UserStory, private val viewModel: EducationalStoryViewModel, private val operation: Long?) {
    private val storyId: Long get() = story.id
    private val content: String get() = story.content
    /**
     * These getters are recomputed on every read, and the limit is a fixed 5000 characters.
     */
    private val allowedLength: Int get() = 5000

    suspend fun run() {
        val locked = viewModel.mutableUiState.value

        // This check runs before any repository call: 5000 characters passes and 5001 is rejected.
        if (content.length > allowedLength) {
            viewModel.mutableUiState.value = locked.copy(
                generatedStory = null,
                errorMessage = StringFormatter.format(
                    "故事内容超过%s字符（当前%s），请重新生成更短故事后再合成",
                    allowedLength,
                    content.length
                )
            )
            return
        }

        // 检查故事币余额
        val balanceResult = viewModel.subscriptionRepository.getCoinBalance()
        if (balanceResult.isFailure) {
            // State is read again after the suspending call. The exception message is used when
            // present, otherwise a localized fallback.
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                generatedStory = null,
                errorMessage = balanceResult.exceptionOrNull()?.message ?: localize("检查故事币余额失败，请稍后重试")
            )
            return
        }

        val currentBalance = balanceResult.getOrThrow().balance
        // Costs one coin per started 100 characters, with a minimum of 1. For example, 250
        // characters gives (250 + 99) / 100 = 3, and empty content gives 1.
        val coinsNeeded = maxOf(1, (maxOf(1, content.length) + 99) / 100)

        // A balance equal to the cost is enough. Otherwise the dialog gets both numbers.
        val enough = currentBalance >= coinsNeeded
        if (!enough) {
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                generatedStory = null,
                showAsyncSynthesisDialog = true,
                currentBalance = currentBalance,
                coinsNeeded = coinsNeeded
            )
            return
        }

        val statusResult = viewModel.storyRepository.getAudioStatus(storyId)
        // A failed status lookup is not reported as an error. The flow falls through to a new
        // synthesis request.
        if (!statusResult.isFailure) {
            // 检查音频状态：已就绪则直接使用，处理中则继续轮询
            val status = statusResult.getOrThrow()
            // The status is trimmed and lowercased, with null mapped to empty, so " Pending "
            // matches the check below.
            val statusValue = status.audioStatus?.trim()?.lowercase().orEmpty()
            if (EducationalStoryViewModel.isAudioReady(statusValue, status.audioUrl)) {
                viewModel.updateStoryAudio(status.duration, status.audioUrl)

                // 发送音频生成成功事件
                emitEvent(AppEvent.StoryAudioGenerated.INSTANCE)
                return
            }
            // Any other status, including empty, falls through to a new synthesis request.
            if (statusValue == "processing" || statusValue == "pending") {
                viewModel.pollAudioStatus(storyId)
                return
            }
        }

        val synthResult = viewModel.storyRepository.synthesizeAudio(
            StorySynthesizeRequest(storyId = storyId, voiceModelId = operation)
        )
        if (synthResult.isFailure) {
            viewModel.handleGenerationError(content, synthResult.exceptionOrNull())
            return
        }

        // 合成任务已提交，轮询等待音频就绪
        viewModel.pollAudioStatus(storyId)
    }
}
