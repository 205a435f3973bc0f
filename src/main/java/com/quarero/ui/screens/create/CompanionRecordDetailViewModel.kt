/*
 * Holds the detail screen state for one companion record in a single StateFlow and keeps it
 * current while a story is being generated. bindRecordIfNeeded seeds the state,
 * refreshStatusIfNeeded polls the repository, and openStory loads the linked story. Both fetch
 * paths write fresh data, clear the error and set the quota alert through storyQuotaAlert.
 * cancelRefresh stops polling and is called on clearing, disposal and teardown.
 */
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
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.preferences.StringFormatter
import repository.StoryRepository
import repository.SubscriptionRepository
import app.ui.create.CompanionRecordDetailUiState
import app.ui.create.GenerateGuidanceAction
import app.ui.create.GenerateStoryAction
import java.util.Locale

class CompanionRecordDetailViewModel(
    internal val storyRepository: StoryRepository,
    internal val subscriptionRepository: SubscriptionRepository
) : ViewModel() {
    /**
     * It changes only through update or full replacement, and screens read it through uiState.
     * Being internal, it can also be changed by other code in the same module.
     */
    internal val mutableState = MutableStateFlow(CompanionRecordDetailUiState())
    val uiState: StateFlow<CompanionRecordDetailUiState> = mutableState.asStateFlow()

    /**
     * Holds the running poll, if any. A finished poll leaves an inactive Job here until
     * cancelRefresh sets it back to null.
     */
    private var refreshJob: Job? = null
    internal var cachedStoryId: Long? = null

    override fun onCleared() {
        cancelRefresh()
        super.onCleared()
    }

    // 界面语言以 "en" 开头时返回 "en"，否则返回 "zh"
    internal fun currentLanguageCode(): String {
        val language = StringFormatter.currentLanguage()
        return if (!language.lowercase(Locale.ROOT).startsWith("en")) "zh" else "en"
    }

    fun refreshStatusIfNeeded(record: CompanionRecord) {
        if (!record.shouldAutoRefreshStatus()) {
            cancelRefresh()
            return
        }
        // Only one poll runs at a time, so a second call while polling is ignored instead of
        // starting a parallel loop.
        if (refreshJob?.isActive == true) return

        refreshJob = viewModelScope.launch {
            // At most 12 rounds run, each waiting before it fetches, so the first fetch comes
            // after 5 seconds and polling gives up after 60 seconds.
            repeat(12) {
                delay(5_000)
                storyRepository.getStoryDetails(record.id).onSuccess { detail ->
                    mutableState.update {
                        it.copy(
                            record = detail.record,
                            story = detail.story,
                            showStoryQuotaAlert = storyQuotaAlert(
                                error = detail.story?.generationError,
                                language = currentLanguageCode(),
                                previousError = it.story?.generationError,
                            ),
                            isStoryLoading = false,
                            errorMessage = null,
                        )
                    }
                    // Ends the whole coroutine as soon as the fetched record no longer needs
                    // refreshing. A failed fetch only records its message, and the loop goes on.
                    if (!detail.record.shouldAutoRefreshStatus()) return@launch
                }.onFailure {
                    mutableState.update { state ->
                        state.copy(
                            isStoryLoading = false,
                            errorMessage = it.message ?: "生成状态刷新失败",
                        )
                    }
                }
            }
        }
    }

    fun dismissStoryQuotaAlert() {
        mutableState.update {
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
        // Without a story id, or when the story is not openable, the shown story is cleared and
        // nothing is fetched.
        if (storyId == null || !record.isStoryOpenable()) {
            mutableState.update { it.copy(story = null, isStoryLoading = false) }
            return
        }

        // This load is not kept in refreshJob, so cancelRefresh does not stop it.
        viewModelScope.launch {
            storyRepository.getUserStoryById(storyId.toString())
                .onSuccess { story ->
                    mutableState.update {
                        it.copy(
                            story = story,
                            showStoryQuotaAlert = storyQuotaAlert(
                                error = story.generationError,
                                language = currentLanguageCode(),
                                previousError = it.story?.generationError,
                            ),
                            isStoryLoading = false,
                            errorMessage = null,
                        )
                    }
                }
                .onFailure {
                    mutableState.update { state ->
                        state.copy(
                            isStoryLoading = false,
                            errorMessage = it.message ?: "生成状态刷新失败",
                        )
                    }
                }
        }
    }

    /** Shows the record handed over by the previous screen until its refresh answers. */
    fun bindRecordIfNeeded(record: CompanionRecord) {
        // The same id keeps the current state, so data that has already been refreshed is not
        // replaced. A different id starts a fresh state that holds only this record.
        if (uiState.value.record?.id != record.id) {
            mutableState.value = CompanionRecordDetailUiState(record = record)
        }
    }

    /**
     * The poll is cancelled first, and then every field returns to its default.
     */
    fun clearUiState() {
        cancelRefresh()
        mutableState.value = CompanionRecordDetailUiState()
    }

    fun clearFeedback() = mutableState.update { it.copy(successMessage = null) }

    fun onScreenDisposed() = cancelRefresh()

    /**
     * Each call builds a new action around this view model and invokes it at once.
     */
    fun generateGuidance() = GenerateGuidanceAction(this)()

    fun generateStory() = GenerateStoryAction(this)()

    /** The alert shows for a story error that is a quota message and is new since the last answer. */
    private fun storyQuotaAlert(error: String?, language: String, previousError: String?): Boolean {
        // Repeating the previous error returns false, so one quota error raises the alert once
        // rather than on every poll.
        if (error.isNullOrBlank() || error == previousError) return false
        val text = error.lowercase(Locale.ROOT)
        // Only the marker for the current language counts: an error "Quota exceeded" raises the
        // alert under en but not under zh, which looks for 配额.
        return if (language == "en") text.contains("quota") else text.contains("配额")
    }
}
