/*
 * Sets the resume prompt when play history holds an entry for the current story whose currentTime
 * is above 10 and whose progress is below 0.95, storing that entry as resumeStory.
 */
package app.ui.player

import com.quarero.ui.screens.player.PlayerViewModel

/**
 * 检查是否有继续播放的机会
 */
suspend fun checkResumeOpportunity(viewModel: PlayerViewModel) {
    try {
        val historyResult = viewModel.storyRepository.getPlayHistory()
        historyResult.onSuccess { history ->
            val currentStoryId = viewModel._uiState.value.currentStoryId

            // 查找当前故事的播放历史
            val relevantHistory =
                history.find {
                    // IDs are compared as strings because currentStoryId is a String, so a null
                    // currentStoryId never matches.
                    it.storyId.toString() == currentStoryId &&
                        it.currentTime > 10 &&
                        it.progress < 0.95 // 距离结束超过5%
                }

            if (relevantHistory != null) {
                viewModel._uiState.value =
                    viewModel._uiState.value.copy(
                        showResumePrompt = true,
                        resumeStory = relevantHistory
                    )
            }
        }
    } catch (e: Exception) {
        // 静默处理错误
    }
}
