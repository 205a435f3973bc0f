/*
 * Builds the home screen state by loading the child profile, quota and coin balance, play history,
 * voice models, companion statuses, a recommended story and hot stories in parallel from four
 * repositories, then publishing them as one HomeUiState through a StateFlow. A full load shows a
 * loading state and can set an error message, while a quiet refresh only overwrites the loaded
 * fields and keeps the screen unchanged when it fails. While any companion record still needs an
 * automatic status refresh, a single polling job refetches companion statuses every five seconds.
 * When the last such record stops needing refresh, the whole home screen is refreshed quietly.
 */
package com.quarero.ui.screens.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.home.AiStoryQuota
import app.ui.home.ChildInfo
import app.ui.home.HomeUiState
import app.ui.home.QuotaInfo
import app.ui.home.VoiceStatusInfo
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.Story
import com.quarero.data.model.shouldAutoRefreshStatus
import com.quarero.data.model.response.PlayHistory
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import repository.ChildProfileRepository
import repository.StoryRepository
import repository.SubscriptionRepository
import repository.VoiceRepository

class HomeViewModel(
    internal val storyRepository: StoryRepository,
    private val voiceRepository: VoiceRepository,
    private val childProfileRepository: ChildProfileRepository,
    private val subscriptionRepository: SubscriptionRepository
) : ViewModel() {

    /**
     * The only writable copy of the screen state. The full load, the quiet refresh and the polling
     * job all write it, each replacing the whole value rather than changing it in place.
     */
    internal val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()
    /**
     * Holds at most one pending poll. Each new call to updateCompanionPolling cancels it before
     * scheduling the next one.
     */
    private var pollingJob: Job? = null
    private var loadJob: Job? = null

    init {
        loadHomeData()
        // Runs in viewModelScope with this view model passed in, so it lasts until the scope is
        // cleared.
        viewModelScope.launch { observeNotifications(this@HomeViewModel) }
        // Tracks whether any companion record still needs refresh. distinctUntilChanged lets only
        // changes through, and drop(1) skips the first value. A later false therefore means the
        // state just went from true to false, for example when the last generating record
        // finishes, and only that transition starts a quiet refresh.
        viewModelScope.launch {
            // 陪伴内容生成结束后静默刷新首页
            uiState
                .map { state -> state.companionStatuses.values.any { it.shouldAutoRefreshStatus() } }
                .distinctUntilChanged()
                .drop(1)
                .collect { generating ->
                    if (!generating) {
                        refreshHomeQuietly()
                    }
                }
        }
    }

    /**
     * Uses only the first child returned. A blank avatar becomes null. If the fetch fails or the
     * list is empty, a default child named 宝贝 with no avatar or age is used instead.
     */
    private suspend fun fetchChildProfile(): ChildInfo {
        return childProfileRepository.getChildren()
            .getOrNull()
            .orEmpty()
            .firstOrNull()
            ?.let { child ->
                ChildInfo(
                    name = child.name,
                    avatar = child.avatar?.takeIf { it.isNotBlank() },
                    age = child.age
                )
            } ?: ChildInfo(
                name = "宝贝",
                avatar = null,
                age = null
            )
    }

    private suspend fun fetchCompanionStatuses(): Map<CompanionEntryType, CompanionRecord> {
        val previousStatuses = _uiState.value.companionStatuses
        // Any failure falls back to the statuses already in the state, so a failed poll neither
        // clears the companion cards nor stops polling.
        return runCatching {
            coroutineScope {
                storyRepository.getCompanionStatuses().getOrThrow()
            }
        }.getOrElse {
            previousStatuses
        }
    }

    private suspend fun fetchContinuePlay(): PlayHistory? {
        return storyRepository.getPlayHistory()
            .getOrNull()
            ?.firstOrNull()
    }

    private suspend fun fetchHotStories(): List<Story> {
        // Requests only page 1 with no page size. A failed call yields an empty list.
        return storyRepository.getStories(page = 1, pageSize = null)
            .getOrNull()
            ?.stories
            .orEmpty()
    }

    /**
     * A missing quota or balance becomes defaults instead of an error. With no quota, stories get
     * limit 3, used 0 and remaining 3, voices get limit 1 and remaining 1, and coins are 0. An
     * unlimited flag sets both the limit and the remaining count to Int.MAX_VALUE.
     */
    private suspend fun fetchQuota(): QuotaInfo {
        val quota = subscriptionRepository.getMonthlyQuota().getOrNull()
        val balance = subscriptionRepository.getCoinBalance().getOrNull()
        val storyUsed = quota?.storiesGenerated ?: 0
        val voiceUsed = quota?.voicesCloned ?: 0
        val hasUnlimitedStories = quota?.hasUnlimitedStories ?: false
        val hasUnlimitedVoices = quota?.hasUnlimitedVoices ?: false
        val storyLimit = when {
            hasUnlimitedStories -> Int.MAX_VALUE
            quota != null -> quota.storiesLimit
            else -> 3
        }
        val voiceLimit = when {
            hasUnlimitedVoices -> Int.MAX_VALUE
            quota != null -> quota.voicesLimit
            else -> 1
        }
        // When a quota is present, the remaining counts are taken from the server as given. They
        // are computed, and clamped at zero, only for the fallback limits; for example, limit 3
        // with 5 used gives 0.
        return QuotaInfo(
            storyCoins = balance?.balance ?: 0,
            aiStories = AiStoryQuota(
                limit = storyLimit,
                generated = storyUsed,
                remaining = when {
                    hasUnlimitedStories -> Int.MAX_VALUE
                    quota != null -> quota.remainingStories
                    else -> (storyLimit - storyUsed).coerceAtLeast(0)
                }
            ),
            hasUnlimitedStories = hasUnlimitedStories,
            voicesCloned = voiceUsed,
            voicesLimit = voiceLimit,
            voicesRemaining = when {
                hasUnlimitedVoices -> Int.MAX_VALUE
                quota != null -> quota.remainingVoices
                else -> (voiceLimit - voiceUsed).coerceAtLeast(0)
            },
            hasUnlimitedVoices = hasUnlimitedVoices
        )
    }

    private suspend fun fetchRecommendedStory(): Story? {
        // Asks for up to 10 recommendations but keeps only the first, or null if the call fails or
        // returns none.
        return storyRepository.getRecommendedStories(limit = 10)
            .getOrNull()
            .orEmpty()
            .firstOrNull()
    }

    private suspend fun fetchVoiceStatus(): VoiceStatusInfo {
        // A failed call counts as having no voice models, so hasVoiceModel becomes false.
        val voices = voiceRepository.getVoiceModels().getOrNull().orEmpty()
        return VoiceStatusInfo(
            hasVoiceModel = voices.isNotEmpty(),
            voiceCount = voices.size,
            voiceModels = voices
        )
    }

    /**
     * Cancels any pending poll first, so at most one polling chain exists at a time. It schedules
     * a new poll only if some record still needs refresh; otherwise polling simply stops.
     */
    private fun updateCompanionPolling(statuses: Map<CompanionEntryType, CompanionRecord>) {
        pollingJob?.cancel()
        val hasGeneratingRecord = statuses.values.any { record ->
            record.shouldAutoRefreshStatus()
        }
        if (hasGeneratingRecord) {
            pollingJob = viewModelScope.launch {
                // Each poll waits five seconds, writes the latest statuses, then calls this method
                // again to decide whether to continue. A load or quiet refresh that arrives in the
                // meantime restarts the five-second timer.
                delay(5_000)
                val latestStatuses = fetchCompanionStatuses()
                _uiState.value = _uiState.value.copy(
                    companionStatuses = latestStatuses
                )
                updateCompanionPolling(latestStatuses)
            }
        }
    }

    /**
     * 并行加载首页数据
     */
    fun loadHomeData() {
        // Each call starts its own coroutine, so overlapping calls can finish in any order. The
        // last one to finish decides the state.
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
            try {
                val childInfo = async { fetchChildProfile() }
                val quota = async { fetchQuota() }
                val continuePlay = async { fetchContinuePlay() }
                val voiceStatus = async { fetchVoiceStatus() }
                val companionStatuses = async { fetchCompanionStatuses() }
                val recommendedStory = async { fetchRecommendedStory() }
                val hotStories = async { fetchHotStories() }

                val loadedChild = childInfo.await()
                val loadedQuota = quota.await()
                val loadedContinue = continuePlay.await()
                val loadedVoice = voiceStatus.await()
                val loadedCompanionStatuses = companionStatuses.await()
                val loadedRecommendedStory = recommendedStory.await()
                val loadedHotStories = hotStories.await()
                val loadedAi = loadedQuota.aiStories
                val hasUnlimitedStories = loadedQuota.hasUnlimitedStories
                val hasUnlimitedVoices = loadedQuota.hasUnlimitedVoices

                // Replaces the whole state, so fields these fetches don't fill fall back to
                // HomeUiState defaults, and parentRole is always set to 家长. voiceQuotaTotal uses
                // -1 to mean unlimited. With the fallback quota (story limit 3, remaining 3, not
                // unlimited), isFreeUser is true and isLowQuota is false; isLowQuota turns true
                // once remaining drops to 1.
                _uiState.value = HomeUiState(
                    isLoading = false,
                    isRefreshing = false,
                    errorMessage = null,
                    currentChild = loadedChild,
                    parentRole = "家长",
                    storyCoinBalance = loadedQuota.storyCoins,
                    monthlyQuotaUsed = loadedAi.generated,
                    monthlyQuotaTotal = loadedAi.limit,
                    hasUnlimitedStories = hasUnlimitedStories,
                    voiceQuotaUsed = loadedQuota.voicesCloned,
                    voiceQuotaTotal = if (hasUnlimitedVoices) -1 else loadedQuota.voicesLimit,
                    voiceQuotaRemaining = loadedQuota.voicesRemaining,
                    hasUnlimitedVoices = hasUnlimitedVoices,
                    isFreeUser = !hasUnlimitedStories && loadedAi.limit <= 3,
                    isLowQuota = loadedAi.remaining <= 1 && !hasUnlimitedStories,
                    recentStory = loadedContinue,
                    hasVoiceModel = loadedVoice.hasVoiceModel,
                    voiceModels = loadedVoice.voiceModels.orEmpty(),
                    companionStatuses = loadedCompanionStatuses,
                    recommendedStory = loadedRecommendedStory,
                    hotStories = loadedHotStories
                )
                // Polling starts only after the state holding these statuses has been published.
                updateCompanionPolling(loadedCompanionStatuses)
            } catch (cancelledError: CancellationException) {
                // Must stay before the general Exception catch, so that cancelling the coroutine
                // ends it without showing an error message.
                return@launch
            } catch (error: Exception) {
                // Keeps the previously loaded content and turns off both loading flags, showing
                // the exception message or a pull-to-refresh hint.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    isRefreshing = false,
                    errorMessage = error.message ?: "加载失败，请下拉刷新"
                )
            }
        }
    }

    /**
     * 静默刷新首页数据，不显示整页 loading。
     */
    fun refreshHomeQuietly() {
        // Runs the same seven fetches as loadHomeData. It is started by the generating-to-finished
        // transition in init, and can also be called directly.
        viewModelScope.launch {
            try {
                val childInfo = async { fetchChildProfile() }
                val quota = async { fetchQuota() }
                val continuePlay = async { fetchContinuePlay() }
                val voiceStatus = async { fetchVoiceStatus() }
                val companionStatuses = async { fetchCompanionStatuses() }
                val recommendedStory = async { fetchRecommendedStory() }
                val hotStories = async { fetchHotStories() }

                val loadedChild = childInfo.await()
                val loadedQuota = quota.await()
                val loadedContinue = continuePlay.await()
                val loadedVoice = voiceStatus.await()
                val loadedCompanionStatuses = companionStatuses.await()
                val loadedRecommendedStory = recommendedStory.await()
                val loadedHotStories = hotStories.await()
                val loadedAi = loadedQuota.aiStories
                val hasUnlimitedStories = loadedQuota.hasUnlimitedStories
                val hasUnlimitedVoices = loadedQuota.hasUnlimitedVoices

                // Copies the current state, so isLoading, isRefreshing, errorMessage and
                // parentRole keep whatever values they already had.
                _uiState.value = _uiState.value.copy(
                    currentChild = loadedChild,
                    storyCoinBalance = loadedQuota.storyCoins,
                    monthlyQuotaUsed = loadedAi.generated,
                    monthlyQuotaTotal = loadedAi.limit,
                    hasUnlimitedStories = hasUnlimitedStories,
                    voiceQuotaUsed = loadedQuota.voicesCloned,
                    voiceQuotaTotal = if (hasUnlimitedVoices) -1 else loadedQuota.voicesLimit,
                    voiceQuotaRemaining = loadedQuota.voicesRemaining,
                    hasUnlimitedVoices = hasUnlimitedVoices,
                    isFreeUser = !hasUnlimitedStories && loadedAi.limit <= 3,
                    isLowQuota = loadedAi.remaining <= 1 && !hasUnlimitedStories,
                    recentStory = loadedContinue,
                    hasVoiceModel = loadedVoice.hasVoiceModel,
                    voiceModels = loadedVoice.voiceModels.orEmpty(),
                    companionStatuses = loadedCompanionStatuses,
                    recommendedStory = loadedRecommendedStory,
                    hotStories = loadedHotStories
                )
                // Restarts or stops polling based on the freshly fetched statuses.
                updateCompanionPolling(loadedCompanionStatuses)
            } catch (_: Exception) {
                // 静默刷新失败时保留当前可见首页内容。
            }
        }
    }

    //MARK: 销毁轮询任务
    override fun onCleared() {
        super.onCleared()
        loadJob?.cancel()
        // Stops the five-second polling chain when the view model is cleared.
        pollingJob?.cancel()
    }

}
