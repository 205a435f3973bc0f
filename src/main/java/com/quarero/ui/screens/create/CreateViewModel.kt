/*
 * Drives the story creation screen: one CreateUiState lives in a StateFlow, and every action
 * rewrites it through copy-based updates. Loading starts four repository reads in parallel, merges
 * them into the state in a single update, then starts pollers for stories whose generation or
 * audio is still pending. Story generation and audio synthesis each make one repository call, then
 * poll every 3 seconds for up to 60 attempts until they reach a terminal status.
 * synthesizingStoryIds is the shared guard against synthesizing the same story twice, and the
 * polling and error paths here remove the id again.
 */
package com.quarero.ui.screens.create

import app.i18n.localize
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarero.data.model.ChildProfile
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.StorySynthesizeRequest
import app.ui.create.NotificationObserverJob
import app.ui.create.PollPendingStoryCoroutine
import app.ui.create.StoryPollingCoroutine
import app.ui.create.fetchLatestStatusesSuspend
import app.ui.create.pollCompanionStatus
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.NowPlayingItem
import com.quarero.data.model.StoryType
import com.quarero.data.model.UserStory
import com.quarero.data.model.VoiceModel
import com.quarero.data.model.request.GenerateStoryRequest
import com.quarero.data.model.response.StoryGenerationResponse
import com.quarero.data.model.shouldAutoRefreshStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.login.PlayerService
import ratelimit.RequestRateLimiter
import repository.ChildProfileRepository
import repository.StoryRepository
import repository.SubscriptionRepository
import repository.VoiceRepository
import app.ui.create.CreateUiState
import state.GenerationStatus
import app.preferences.AppEvent
import app.preferences.DateFormatter
import app.preferences.StringFormatter
import app.preferences.emitEvent

class CreateViewModel(
    internal val storyRepository: StoryRepository,
    private val childProfileRepository: ChildProfileRepository,
    private val voiceRepository: VoiceRepository,
    internal val subscriptionRepository: SubscriptionRepository,
    internal val playerService: PlayerService,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Carries usable data even when a load fails (fallback data plus a message), so one failed
     * source does not stop the others from being merged.
     */
    internal data class PartialLoadResult<T>(val data: T, val errorMessage: String? = null)
    /**
     * total defaults to 0 so a failed load yields an empty snapshot rather than null.
     */
    internal data class UserStoriesSnapshot(val stories: List<UserStory> = emptyList(), val total: Int = 0)

    /**
     * All writes go through update, which retries on contention, so coroutines that change the
     * state at the same time do not lose each other's fields.
     */
    internal val _uiState = MutableStateFlow(CreateUiState())
    val uiState: StateFlow<CreateUiState> = _uiState.asStateFlow()

    /**
     * When non-null, the next load prefers this id over the current selection, and it is cleared
     * only once a loaded model matches it.
     */
    private var pendingVoiceId: String? = null
    /**
     * The companion status poller; startAutoRefreshIfNeeded replaces it and onCleared cancels it.
     */
    private var refreshJob: Job? = null
    internal var pollingJob: Job? = null

    companion object {
        /**
         * Accepts only trimmed numeric ids: " 42 " gives "42", while "abc", "" or a null voice
         * give null.
         */
        private fun normalizedVoiceId(voice: VoiceModel?): String? = voice?.id?.trim().orEmpty().takeIf { it.isNotEmpty() && it.toLongOrNull() != null }
        /**
         * Prefers a non-blank audioUrl and falls back to the first segment's resolvedUrl; with
         * neither, the story is not playable and is dropped. EDUCATION and EDUCATIONAL map to
         * "education", CUSTOM to "custom", and anything else, null included, to "user".
         */
        private fun toNowPlayingItem(story: UserStory): NowPlayingItem? {
            val url = story.audioUrl?.takeIf { it.isNotBlank() } ?: story.audioSegments?.firstOrNull()?.resolvedUrl ?: return null
            return NowPlayingItem(story.id.toString(), story.title, story.coverUrl, url, story.audioSegments, story.duration ?: 0, true, story.id.toString(), when (story.storyType) { StoryType.EDUCATION, StoryType.EDUCATIONAL -> "education"; StoryType.CUSTOM -> "custom"; else -> "user" })
        }
        /**
         * " Processing " becomes "processing", and null becomes "", which matches no status below.
         */
        internal fun normalizeStatus(status: String?): String = status?.trim()?.lowercase().orEmpty()
        /**
         * Any non-blank URL counts as ready whatever the status, and the status must already be
         * normalized because it is compared in lower case.
         */
        internal fun hasAudioReady(status: String, audioUrl: String?): Boolean = !audioUrl.isNullOrBlank() || status == "success" || status == "ready" || status == "completed" || status == "done"
        /**
         * Server values win; the screen's theme and CUSTOM fill in only when the server left them
         * null.
         */
        private fun withThemeFallback(story: UserStory, theme: String): UserStory = story.copy(theme = story.theme ?: theme, storyType = story.storyType ?: StoryType.CUSTOM)

        /**
         * Suggestion pools; loadInitialData draws 4 themes, 6 styles and 6 characters from them in
         * shuffled order.
         */
        val THEMES = listOf(
            localize("太空探险"), localize("恐龙时代"), localize("海底世界"), localize("魔法森林"),
            localize("童话王国"), localize("机器人世界"), localize("时间旅行"), localize("超级英雄")
        )
        val STYLES = listOf(localize("温馨"), localize("奇幻"), localize("幽默"), localize("冒险"), localize("科幻"), localize("童话"))
        val CHARACTERS = listOf(localize("恐龙"), localize("火箭"), localize("公主"), localize("骑士"), localize("魔法"), localize("宝藏"), localize("机器人"), localize("外星人"), localize("海盗"), localize("城堡"), localize("龙"), localize("仙女"))
    }

    init {
        // The initial load runs for every new ViewModel instance, because the UI state is not
        // kept in SavedStateHandle and starts empty when the ViewModel is recreated.
        loadInitialData(); savedStateHandle["hasLoaded"] = true
        // Runs in viewModelScope, so it is cancelled together with the ViewModel.
        viewModelScope.launch { NotificationObserverJob(this@CreateViewModel).run() }
    }

    /**
     * Stores the id unchecked; the next load replaces it through resolveSelectedVoice if it
     * matches no loaded model.
     */
    fun selectVoice(modelId: String) { _uiState.update { it.copy(selectedVoiceModelId = modelId) } }
    fun updateStoryElements(value: String) { _uiState.update { it.copy(storyElements = value) } }
    /**
     * Picks 6 distinct entries out of the 12 characters.
     */
    fun shuffleElementSuggestions() { _uiState.update { it.copy(elementSuggestions = CHARACTERS.shuffled().take(6)) } }

    /** Voices one story with the chosen model: reuses or follows an earlier synthesis, else checks length and coins first. */
    fun generateStoryAudio(storyId: Long, voiceId: String) {
        // A second tap while the story is in synthesizingStoryIds is ignored; a non-numeric
        // voiceId reaches the continuation as null.
        if (storyId in _uiState.value.synthesizingStoryIds) return
        selectVoice(voiceId)
        _uiState.update { it.copy(errorMessage = null, synthesizingStoryIds = it.synthesizingStoryIds + storyId) }
        viewModelScope.launch { GenerateStoryAudioContinuation(this@CreateViewModel, storyId, voiceId.toLongOrNull())() }
    }
    /**
     * The same story can be both in the list and in generatedStory, so both copies get the status.
     */
    internal fun updateStoryStatus(storyId: Long, status: String) { _uiState.update { it.copy(userStories = it.userStories.map { s -> if (s.id == storyId) s.copy(audioStatus = status) else s }, generatedStory = it.generatedStory?.let { s -> if (s.id == storyId) s.copy(audioStatus = status) else s }) } }
    /**
     * Null url or duration keep the old values; the success overlay shows only when the story is
     * the one just generated. It also closes the coin alert and releases the synthesis guard.
     */
    internal fun markAudioReady(storyId: Long, audioUrl: String?, duration: Int?) {
        _uiState.update { current ->
            val isGeneratedStory = current.generatedStory?.id == storyId
            current.copy(userStories = current.userStories.map { s -> if (s.id == storyId) s.copy(audioUrl = audioUrl ?: s.audioUrl, audioStatus = "success", duration = duration ?: s.duration) else s }, generatedStory = current.generatedStory?.let { s -> if (s.id == storyId) s.copy(audioUrl = audioUrl ?: s.audioUrl, audioStatus = "success", duration = duration ?: s.duration) else s }, showSynthesisInsufficientCoinAlert = false, showSynthesisSuccessOverlay = isGeneratedStory, synthesisSuccessStoryId = if (isGeneratedStory) storyId else null, synthesizingStoryIds = current.synthesizingStoryIds - storyId)
        }
    }
    /**
     * Searches the list first, then generatedStory, which covers a generated story not yet in the
     * list.
     */
    private fun findStory(storyId: Long): UserStory? { val state = _uiState.value; return state.userStories.firstOrNull { it.id == storyId } ?: state.generatedStory?.takeIf { it.id == storyId } }

    /**
     * A custom count is clamped to 100..5000 (50 gives 100, 8000 gives 5000); preset counts pass
     * through unchanged.
     */
    internal fun computeTargetLength(state: CreateUiState): Int = if (state.isCustomWordCount) state.wordCount.coerceIn(100, 5000) else state.wordCount

    /**
     * One coin per started 100 characters, at least 1: 250 characters give (250+99)/100 = 3. With
     * no story or blank content, the target length is used instead.
     */
    fun estimateCoinCost(storyId: Long): Int { val story = findStory(storyId); return if (story != null && story.content.isNotBlank()) maxOf(1, (story.content.length.coerceAtLeast(1) + 99) / 100) else maxOf(1, (computeTargetLength(_uiState.value).coerceAtLeast(1) + 99) / 100) }
    /**
     * 0 when the story is unknown, which handleGenerateError takes to mean no length hint.
     */
    fun contentLength(storyId: Long): Int = findStory(storyId)?.content?.length ?: 0

    // Auto refresh only runs while some companion record still needs status updates.
    private fun startAutoRefreshIfNeeded(statuses: Map<CompanionEntryType, CompanionRecord>) { refreshJob?.cancel(); if (statuses.values.any { it.shouldAutoRefreshStatus() }) refreshJob = viewModelScope.launch { pollCompanionStatus() } }

    /**
     * Used when the stored story cannot be fetched back: a blank title gets the localized default,
     * wordCount falls back to content length, and the audio status is "success" only if a URL came
     * with the response.
     */
    private fun buildStoryFromResponse(storyId: Long, response: StoryGenerationResponse, theme: String): UserStory { val now = DateFormatter.format(System.currentTimeMillis()); return UserStory(id = storyId, title = response.title.ifBlank { localize("定制故事") }, theme = theme, content = response.content, audioUrl = response.audioUrl, audioStatus = if (!response.audioUrl.isNullOrBlank()) "success" else "none", audioErrorMsg = null, duration = response.duration, wordCount = response.wordCount ?: response.content.length, generationStatus = "success", storyType = StoryType.CUSTOM, coverUrl = null,
        createdAt = now, updatedAt = now) }

    /**
     * Leaves userStories and synthesizingStoryIds untouched, so syntheses already running keep
     * going.
     */
    fun resetGeneration() { _uiState.update { it.copy(generationStatus = GenerationStatus.IDLE, generatedStory = null, errorMessage = null, showSynthesisInsufficientCoinAlert = false, showSynthesisSuccessOverlay = false, synthesisSuccessStoryId = null) } }
    fun clearError() { _uiState.update { it.copy(errorMessage = null) } }
    /**
     * Zeroes the counters so a later alert never shows stale numbers.
     */
    fun dismissInsufficientCoinAlert() { _uiState.update { it.copy(showSynthesisInsufficientCoinAlert = false, synthesisCurrentBalance = 0, synthesisCoinsNeeded = 0) } }
    fun clearPendingNotice() { _uiState.update { it.copy(showSynthesisSuccessOverlay = false, synthesisSuccessStoryId = null) } }
    /**
     * Clears only the voice clone quota alert and its message; errorMessage is left as it is.
     */
    fun clearLastError() { _uiState.update { it.copy(showVoiceCloneQuotaAlert = false, voiceCloneQuotaMessage = "") } }

    /**
     * requestKey names this request in RequestRateLimiter; it is cleared on each finished outcome,
     * except network-like failures and the timeout in awaitGeneratedStory.
     */
    internal suspend fun generateStory(requestKey: String) {
        _uiState.update { it.copy(generationStatus = GenerationStatus.GENERATING, generationProgress = 0, generatedStory = null, errorMessage = null, showSynthesisSuccessOverlay = false, synthesisSuccessStoryId = null) }
        // The state is read after the reset above, so the request uses the current form inputs.
        val state = _uiState.value

        // Exactly one of childId and customName can be non-null; a blank custom name is sent as
        // null.
        val childId = if (state.useChildAsProtagonist) state.selectedChild?.id?.toString() else null
        val customName = if (!state.useChildAsProtagonist) state.customProtagonistName.trim().takeIf { it.isNotBlank() } else null
        val targetLength = computeTargetLength(state)
        // Any language tag starting with "en" (for example "en-US") sends "en"; all others send
        // "zh". Blank form fields are sent as null.
        val result = storyRepository.generateStory(GenerateStoryRequest(childId, state.storyTheme.takeIf { it.isNotBlank() }, state.storyStyle.takeIf { it.isNotBlank() }, state.storyElements.takeIf { it.isNotBlank() }, targetLength, "custom", useChildAsProtagonist = state.useChildAsProtagonist, protagonistName = customName, lang = if (StringFormatter.currentLanguageTag().startsWith("en")) "en" else "zh"))
        // A missing, non-numeric or non-positive storyId becomes 0 ("abc" gives null, then 0), and
        // the response alone is shown as a story with id 0.
        result.fold(onSuccess = { response -> val storyId = response.storyId?.toLongOrNull() ?: 0L
            if (storyId <= 0) { RequestRateLimiter.clearRequest(requestKey); upsertStory(buildStoryFromResponse(0L, response, state.storyTheme)); return }
            emitEvent(AppEvent.StoryGenerated.INSTANCE)
            val story = storyRepository.getUserStoryById(storyId.toString()).getOrNull()
            if (story == null) { RequestRateLimiter.clearRequest(requestKey); upsertStory(buildStoryFromResponse(storyId, response, state.storyTheme)); return }
            val rawStory = withThemeFallback(story, state.storyTheme)
            when (rawStory.generationStatus) { "pending" -> { _uiState.update { it.copy(generationProgress = 20, generatedStory = rawStory) }; awaitGeneratedStory(storyId, state.storyTheme, requestKey) }; "failed" -> { RequestRateLimiter.clearRequest(requestKey); _uiState.update { it.copy(generationStatus = GenerationStatus.ERROR, errorMessage = localize("故事生成失败，请重试")) } }; else -> { RequestRateLimiter.clearRequest(requestKey); upsertStory(rawStory) } }
        }, onFailure = { error -> val message = error.message?.lowercase().orEmpty(); if (!message.contains("timeout") && !message.contains("timed out") && !message.contains(localize("超时")) && !message.contains("connect") && !message.contains(localize("连接")) && !message.contains("socket")) { RequestRateLimiter.clearRequest(requestKey) }; _uiState.update { it.copy(generationStatus = GenerationStatus.ERROR, errorMessage = error.message ?: localize("生成失败")) } })
    }

    private suspend fun awaitGeneratedStory(storyId: Long, theme: String, requestKey: String) {
        // Up to 60 polls 3 s apart, about 3 minutes. Progress runs from 21 (attempt 0: 1*70/60+20)
        // to 90 (attempt 59), so the 95 cap is never reached. Fetch failures and statuses other
        // than success or failed just wait for the next attempt.
        repeat(60) { attempt -> delay(3_000); val story = storyRepository.getUserStoryById(storyId.toString()).getOrNull(); if (story != null) { val normalized = withThemeFallback(story, theme); when (normalized.generationStatus) { "success" -> { RequestRateLimiter.clearRequest(requestKey); upsertStory(normalized); return }; "failed" -> { RequestRateLimiter.clearRequest(requestKey); _uiState.update { it.copy(generationStatus = GenerationStatus.ERROR, errorMessage = localize("故事生成失败，请重试")) }; return } } }; _uiState.update { it.copy(generationProgress = ((attempt + 1) * 70 / 60 + 20).coerceAtMost(95)) } }
        // The rate-limit key is not cleared on this timeout, and the story is left to show up in a
        // later refresh.
        _uiState.update { it.copy(generationStatus = GenerationStatus.ERROR, errorMessage = localize("故事创作时间较长，请稍后在「我的作品」中查看结果")) }; refreshQuietly()
    }

    /**
     * Replaces the entry with the same id or appends it. This is also the transition to SUCCESS,
     * and the total never drops below the list size.
     */
    private suspend fun upsertStory(story: UserStory) {
        _uiState.update { current ->
            val updated = if (current.userStories.any { it.id == story.id }) current.userStories.map { if (it.id == story.id) story else it } else current.userStories + listOf(story)
            current.copy(userStories = updated, userStoriesTotal = maxOf(current.userStoriesTotal, updated.size), generationStatus = GenerationStatus.SUCCESS, generationProgress = 100, generatedStory = story)
        }
        // The refresh then replaces userStories with the server's first page.
        refreshQuietly()
        emitEvent(AppEvent.StoryGenerated.INSTANCE)
    }

    internal suspend fun handleGenerateError(storyId: Long, e: Throwable?) {
        // Over-length messages show the limit and, when known, the story's current length, and
        // reset its status to "none" so it can be synthesized again.
        val message = e?.message ?: localize("未知错误"); if (message.contains(localize("超过5000")) || message.contains(localize("5000字")) || message.contains(localize("超过5000")) || message.contains(localize("5000字")) || message.contains(localize("长度超过"), ignoreCase = true) || message.contains("too long", ignoreCase = true)) { val len = contentLength(storyId); val lenHint = if (len > 0) StringFormatter.format("（当前%s字符）", len) else ""; _uiState.update { it.copy(errorMessage = StringFormatter.format("故事内容超过%s字符%s，请重新生成更短故事后再合成", 5000, lenHint), synthesizingStoryIds = it.synthesizingStoryIds - storyId) }; updateStoryStatus(storyId, "none"); return }
        // A failed balance read shows 0. The coin count comes from the first number in the message
        // that the localized count pattern matches, else from estimateCoinCost.
        if (message.contains(localize("故事币不足")) || message.contains(localize("金币不足")) || message.contains("insufficient", ignoreCase = true)) { val balance = subscriptionRepository.getCoinBalance().getOrNull(); val balanceCount = balance?.balance ?: 0; val needed = Regex(localize("(\\d+)\\s*枚")).findAll(message).firstOrNull()?.groupValues?.getOrNull(1)?.toIntOrNull() ?: estimateCoinCost(storyId); _uiState.update { it.copy(errorMessage = null, showSynthesisInsufficientCoinAlert = true, synthesisCurrentBalance = balanceCount, synthesisCoinsNeeded = needed, synthesizingStoryIds = it.synthesizingStoryIds - storyId) }; updateStoryStatus(storyId, "none"); return }
        // Any other failure marks the story "failed"; each branch releases the synthesis guard.
        _uiState.update { it.copy(errorMessage = StringFormatter.format("合成启动失败：%s", message), synthesizingStoryIds = it.synthesizingStoryIds - storyId) }; updateStoryStatus(storyId, "failed")
    }

    /**
     * Each loader turns failure into empty data plus a message, so the merge never throws.
     */
    internal suspend fun loadChildProfiles(): PartialLoadResult<List<ChildProfile>> = childProfileRepository.getChildren().fold(onSuccess = { PartialLoadResult(data = it) }, onFailure = { error -> PartialLoadResult(data = emptyList(), errorMessage = error.message ?: localize("加载孩子档案失败")) })
    /**
     * Reads companion statuses. An exception keeps the current statuses and adds no error message,
     * so this source never appears in the merged errors.
     */
    internal suspend fun loadStories(): PartialLoadResult<Map<CompanionEntryType, CompanionRecord>> { val current = _uiState.value.companionStatuses; return try { PartialLoadResult(data = coroutineScope { fetchLatestStatusesSuspend(this@CreateViewModel).toMap() }) } catch (_: Exception) { PartialLoadResult(data = current) } }
    /**
     * Only the first page of 50 is read; total is at least the record count, so totalElements 0
     * with 3 records gives 3.
     */
    internal suspend fun loadMyStories(): PartialLoadResult<UserStoriesSnapshot> = storyRepository.getUserStoriesPage(1, 50).fold(onSuccess = { page -> PartialLoadResult(data = UserStoriesSnapshot(stories = page.records, total = maxOf(page.totalElements.toInt(), page.records.size))) }, onFailure = { error -> PartialLoadResult(data = UserStoriesSnapshot(), errorMessage = error.message ?: localize("加载我的作品失败")) })
    internal suspend fun loadVoiceModels(): PartialLoadResult<List<VoiceModel>> = voiceRepository.getVoiceModels().fold(onSuccess = { PartialLoadResult(data = it) }, onFailure = { error -> PartialLoadResult(data = emptyList(), errorMessage = error.message ?: localize("加载声音模型失败")) })
    /**
     * On a match returns the model's normalized id and clears the pending id; otherwise it stays
     * pending for the next load.
     */
    private fun resolvePendingVoice(voiceModels: List<VoiceModel>): String? { val pendingId = pendingVoiceId ?: return null; val resolved = voiceModels.firstOrNull { normalizedVoiceId(it) == pendingId }?.let { normalizedVoiceId(it) }; if (resolved != null) pendingVoiceId = null; return resolved }
    /**
     * Keeps the selection if it matches a normalized id; otherwise falls back to the first model,
     * which yields null if that model's id is not numeric.
     */
    private fun resolveSelectedVoice(selectedVoiceId: String?, voiceModels: List<VoiceModel>): String? { if (voiceModels.isEmpty()) return null; if (!selectedVoiceId.isNullOrBlank() && voiceModels.any { normalizedVoiceId(it) == selectedVoiceId }) return selectedVoiceId; return normalizedVoiceId(voiceModels.firstOrNull()) }

    suspend fun createStoryShareLink(storyId: Long): Result<String> = storyRepository.createStoryShare(storyId).map { it.shareUrl }

    /**
     * The selected id wins if it is numeric, else the first model's. The status is set to
     * "processing" before the request, and handleGenerateError resets it on failure.
     */
    fun startSynthesis(storyId: Long) {
        if (storyId in _uiState.value.synthesizingStoryIds) return
        val selectedId = _uiState.value.selectedVoiceModelId?.toLongOrNull()
        val fallbackId = normalizedVoiceId(_uiState.value.voiceModels.firstOrNull())?.toLongOrNull()
        val voiceModelId = selectedId ?: fallbackId
        if (voiceModelId == null) { _uiState.update { it.copy(errorMessage = localize("请先选择声音模型")) }; return }
        _uiState.update { it.copy(errorMessage = null, showSynthesisSuccessOverlay = false, synthesisSuccessStoryId = null, synthesizingStoryIds = it.synthesizingStoryIds + storyId) }
        updateStoryStatus(storyId, "processing")
        viewModelScope.launch { storyRepository.synthesizeAudio(StorySynthesizeRequest(storyId, voiceModelId)).fold(onSuccess = { pollAudioStatus(storyId) }, onFailure = { handleGenerateError(storyId, it) }) }
    }

    fun playAllStories(replaceQueue: Boolean) {
        // Stories with no playable URL are skipped, so the count reported can be smaller than the
        // list.
        val items = _uiState.value.userStories.mapNotNull { toNowPlayingItem(it) }
        if (items.isEmpty()) { _uiState.update { it.copy(errorMessage = localize("可播放作品为空，请先生成音频")) }; return }
        // The confirmation is shown through errorMessage, the screen's single message field.
        if (replaceQueue) { playerService.setQueue(items); _uiState.update { it.copy(errorMessage = StringFormatter.format("开始播放 %s 个作品", items.size)) } }
        else { items.forEach { playerService.enqueue(it) }; _uiState.update { it.copy(errorMessage = StringFormatter.format("已添加 %s 个作品到播放列表", items.size)) } }
    }

    /** Empties the play queue without starting playback, so the next "play all" starts afresh. */
    fun clearPlaylist() = playerService.clearQueue()

    /**
     * Other coroutines in viewModelScope are cancelled by the framework; refreshJob is cancelled
     * here explicitly.
     */
    override fun onCleared() { super.onCleared(); refreshJob?.cancel() }

    /**
     * Same parallel fan-out as loadInitialData, but it leaves isLoading and the suggestions alone,
     * keeps the old message when no source failed, and starts no per-story pollers.
     */
    fun refreshQuietly() { viewModelScope.launch { val storiesDeferred = async { loadMyStories() }; val childrenDeferred = async { loadChildProfiles() }; val voicesDeferred = async { loadVoiceModels() }; val statusesDeferred = async { loadStories() }; val myStories = storiesDeferred.await(); val children = childrenDeferred.await(); val voices = voicesDeferred.await(); val statuses = statusesDeferred.await(); val errors = listOfNotNull(myStories.errorMessage, children.errorMessage, voices.errorMessage); _uiState.update { current -> val resolvedVoiceId = resolvePendingVoice(voices.data) ?: resolveSelectedVoice(current.selectedVoiceModelId, voices.data); current.copy(isRefreshing = false, userStories = myStories.data.stories, userStoriesTotal = myStories.data.total, children = children.data, voiceModels = voices.data, companionStatuses = statuses.data, selectedVoiceModelId = resolvedVoiceId, errorMessage = errors.firstOrNull() ?: current.errorMessage) }; startAutoRefreshIfNeeded(statuses.data) } }
    /**
     * forceRefresh picks the pull-to-refresh indicator over the full loading state, and
     * errorMessage becomes the first load error or null. Afterwards, stories with pending
     * generation get a generation poller, and stories with processing or pending audio and no URL
     * get an audio poller. The synthesizingStoryIds check keeps a repeated load from starting a
     * second poller for the same story.
     */
    fun loadInitialData(forceRefresh: Boolean = false) { viewModelScope.launch { _uiState.update { it.copy(isLoading = !forceRefresh, isRefreshing = forceRefresh) }; val storiesDeferred = async { loadMyStories() }; val childrenDeferred = async { loadChildProfiles() }; val voicesDeferred = async { loadVoiceModels() }; val statusesDeferred = async { loadStories() }; val myStories = storiesDeferred.await(); val children = childrenDeferred.await(); val voices = voicesDeferred.await(); val statuses = statusesDeferred.await(); val errors = listOfNotNull(myStories.errorMessage, children.errorMessage, voices.errorMessage); _uiState.update { current -> val resolvedVoiceId = resolvePendingVoice(voices.data) ?: resolveSelectedVoice(current.selectedVoiceModelId, voices.data); current.copy(isLoading = false, isRefreshing = false, userStories = myStories.data.stories, userStoriesTotal = myStories.data.total, children = children.data, voiceModels = voices.data, companionStatuses = statuses.data, selectedVoiceModelId = resolvedVoiceId, errorMessage = errors.firstOrNull(), themeSuggestions = THEMES.shuffled().take(4), styleSuggestions = STYLES.shuffled().take(6), elementSuggestions = CHARACTERS.shuffled().take(6)) }; myStories.data.stories.forEach { story -> val status = normalizeStatus(story.audioStatus); when { story.generationStatus == "pending" -> viewModelScope.launch { PollPendingStoryCoroutine(this@CreateViewModel, story).run() }; (status == "processing" || status == "pending") && story.audioUrl.isNullOrBlank() && story.id !in _uiState.value.synthesizingStoryIds -> { _uiState.update { it.copy(synthesizingStoryIds = it.synthesizingStoryIds + story.id) }; viewModelScope.launch(block = StoryPollingCoroutine(this@CreateViewModel, story)) } } }; startAutoRefreshIfNeeded(statuses.data) } }

    /**
     * 60 polls 3 s apart. A null response retries, a ready status finishes the synthesis, and
     * "failed" or "error" marks the story failed. On timeout only the guard is released, and the
     * story keeps its last status.
     */
    internal suspend fun pollAudioStatus(storyId: Long) { repeat(60) { delay(3_000); val response = storyRepository.getAudioStatus(storyId).getOrNull(); if (response != null) { val status = normalizeStatus(response.audioStatus); if (hasAudioReady(status, response.audioUrl)) { markAudioReady(storyId, response.audioUrl, response.duration); emitEvent(AppEvent.StoryGenerated.INSTANCE); return } else if (status == "failed" || status == "error") { _uiState.update { it.copy(errorMessage = StringFormatter.format("音频合成失败：%s", response.audioErrorMsg ?: StringFormatter.format("未知错误")), synthesizingStoryIds = it.synthesizingStoryIds - storyId) }; updateStoryStatus(storyId, "failed"); return } } }; _uiState.update { it.copy(errorMessage = localize("音频合成时间较长，请稍后在「我的作品」中查看结果"), synthesizingStoryIds = it.synthesizingStoryIds - storyId) } }

    /**
     * Replaces only the list entry, and only once generation reaches success or failed; read
     * failures skip to the next attempt, and after 60 attempts it stops without changing the
     * state.
     */
    internal suspend fun pollStoryStatus(storyId: Long) { repeat(60) { delay(3_000); val story = storyRepository.getUserStoryById(storyId.toString()).getOrNull() ?: return@repeat; if (story.generationStatus == "success" || story.generationStatus == "failed") { _uiState.update { current -> current.copy(userStories = current.userStories.map { if (it.id == storyId) story else it }) }; return } } }
}
