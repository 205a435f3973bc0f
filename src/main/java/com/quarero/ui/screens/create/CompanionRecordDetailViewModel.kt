package com.quarero.ui.screens.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.isStoryOpenable
import com.quarero.data.model.shouldAutoRefreshStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.preferences.StringFormatter
import repository.StoryRepository
import repository.SubscriptionRepository
import services.store
import app.ui.create.CompanionRecordDetailUiState
import java.util.Locale

class CompanionRecordDetailViewModel(
    private val storyRepository: StoryRepository,
    private val subscriptionRepository: SubscriptionRepository
) : ViewModel() {
    private val uiState = MutableStateFlow(CompanionRecordDetailUiState())
    val state: StateFlow<CompanionRecordDetailUiState> = uiState.store()

    private var refreshJob: Job? = null
    private var cachedStoryId: Long? = null

    /**
     * Polling runs in viewModelScope, but cancelling here also clears the held job reference.
     */
    override fun onCleared() {
        cancelRefresh()
        super.onCleared()
    }

    // 界面语言以 "en" 开头时返回 "en"，否则返回 "zh"
    private fun currentLanguageCode(): String {
        val language = StringFormatter.currentLanguage()
        // Any language not starting with "en", including an empty one, falls back to "zh".
        return if (!language.lowercase(Locale.ROOT).startsWith("en")) "zh" else "en"
    }

    fun refreshStatusIfNeeded(record: CompanionRecord) {
        // Records that need no refresh also stop any earlier poll, so a stale loop cannot
        // overwrite state for them.
        if (!shouldAutoRefreshStatus(record)) {
            cancelRefresh()
            return
        }
        // A poll already running is left alone, so repeated calls never start a second concurrent
        // loop.
        if (refreshJob?.isActive == true) return

        refreshJob = viewModelScope.launch {
            // Polls at most 12 times, 5 seconds apart, so auto-refresh gives up after about one
            // minute even if the status never settles.
            repeat(12) {
                delay(5_000)
                storyRepository.getStoryDetails(record.id).onSuccess { detail ->
                    uiState.update {
                        it.copy(
                            record = detail.record,
                            story = detail.story,
                            showStoryQuotaAlert = storyQuotaAlert(
                                error = detail.story?.generationError,
                                language = currentLanguageCode(),
                                previousError = it.story?.generationError,
                            ),
                            isStoryLoading = false,
                            storyError = null,
                        )
                    }
                    // Ends the whole polling job, not just this iteration, once the refreshed
                    // record no longer needs auto-refresh.
                    if (!shouldAutoRefreshStatus(detail.record)) return@launch
                }.onFailure {
                    // A failed poll only records the error; the loop keeps going, so a transient
                    // failure does not end polling.
                    uiState.update { state ->
                        state.copy(
                            isStoryLoading = false,
                            storyError = it.message ?: "生成状态刷新失败",
                        )
                    }
                }
            }
        }
    }

    /**
     * Resets the flag after the alert is shown so it is not shown again on the next state
     * collection.
     */
    fun consumeStoryQuotaAlert() {
        uiState.update {
            it.copy(showStoryQuotaAlert = false)
        }
    }

    /** 取消生成状态相关的轮询任务 */
    fun cancelRefresh() {
        refreshJob?.cancel()
        refreshJob = null
    }

    fun openStory(record: CompanionRecord) {
        val storyId = record.storyId
        // A record without a story id, or one not yet openable, clears any shown story instead of
        // fetching.
        if (storyId == null || !isStoryOpenable(record)) {
            uiState.update { it.copy(story = null, isStoryLoading = false) }
            return
        }

        viewModelScope.launch {
            storyRepository.getStoryById(storyId)
                .onSuccess { story ->
                    uiState.update {
                        it.copy(
                            story = story,
                            showStoryQuotaAlert = storyQuotaAlert(
                                error = story.generationError,
                                language = currentLanguageCode(),
                                previousError = it.story?.generationError,
                            ),
                            isStoryLoading = false,
                            storyError = null,
                        )
                    }
                }
                .onFailure {
                    uiState.update { state ->
                        state.copy(
                            isStoryLoading = false,
                            storyError = it.message ?: "生成状态刷新失败",
                        )
                    }
                }
        }
    }
}
