/*
 * Holds the state for composing an educational story for a child: scenario, target length, child,
 * voice, the generated text and its audio. Every change goes through one MutableStateFlow that the
 * screen reads as uiState. The init block loads the child and voice lists. The story and audio
 * jobs are handed to GenerateStoryAction and StartSynthesisCoroutine, which get this instance and
 * can use its internal members: the shared flow, the two polling loops and the error handler. Both
 * polling loops wait 3 seconds before each check, for at most 60 checks, and always clear the
 * matching in-progress flag when they stop.
 */
package com.quarero.ui.screens.story

import app.i18n.localize
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.AppEvent
import app.preferences.StringFormatter
import app.preferences.emitEvent
import app.preferences.eventChannel
import app.preferences.DateFormatter
import app.story.ui.EducationalStoryUiState
import app.story.ui.EducationScenarioItem
import app.story.ui.GenerateStoryAction
import app.story.ui.StartSynthesisCoroutine
import app.story.ui.ScenarioConfig
import com.quarero.data.model.VoiceModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ratelimit.RequestRateLimiter
import repository.ChildRepository
import repository.StoryRepository
import repository.SubscriptionRepository
import repository.VoiceRepository
import util.withPrompt

/**
 * 教育故事ViewModel
 */
class EducationalStoryViewModel(
    private val childRepository: ChildRepository,
    internal val storyRepository: StoryRepository,
    private val voiceRepository: VoiceRepository,
    internal val subscriptionRepository: SubscriptionRepository
) : ViewModel() {
    
    /**
     * Holds all screen state. Every write copies the current value, so fields that a change does
     * not name keep their values.
     */
    private val _uiState = MutableStateFlow(EducationalStoryUiState())
    val uiState: StateFlow<EducationalStoryUiState> = _uiState.asStateFlow()
    /**
     * Gives module code that holds this view model the same writable flow that uiState reads.
     */
    internal val mutableUiState get() = _uiState
    
    /** 当前进行中的生成 Job */
    internal var pendingJob: Job? = null
    
    // 教育主题分类
    val categories = mapOf(
        "sleep" to ScenarioConfig(localize("睡眠习惯"), localize("养成按时睡觉的好习惯"), "🌙", listOf(Color(0xFF6366F1), Color(0xFF8B5CF6))),
        "eating" to ScenarioConfig(localize("饮食习惯"), localize("培养健康的饮食习惯"), "🥦", listOf(Color(0xFF10B981), Color(0xFF34D399))),
        "hygiene" to ScenarioConfig(localize("卫生习惯"), localize("养成勤洗手的好习惯"), "🧼", listOf(Color(0xFF06B6D4), Color(0xFF22D3EE))),
        "social" to ScenarioConfig(localize("社交技能"), localize("学会与小朋友友好相处"), "🤝", listOf(Color(0xFFF59E0B), Color(0xFFFBBF24))),
        "emotion" to ScenarioConfig(localize("情绪管理"), localize("学会表达和管理情绪"), "😊", listOf(Color(0xFFEC4899), Color(0xFFF472B6))),
        "safety" to ScenarioConfig(localize("安全意识"), localize("增强安全意识"), "🛡️", listOf(Color(0xFFEF4444), Color(0xFFF87171))),
        "exercise" to ScenarioConfig(localize("运动健康"), localize("培养运动习惯"), "🏃", listOf(Color(0xFF3B82F6), Color(0xFF60A5FA))),
        "independence" to ScenarioConfig(localize("独立性"), localize("培养独立自主能力"), "🌟", listOf(Color(0xFF8B5CF6), Color(0xFFA78BFA))),
        "curiosity" to ScenarioConfig(localize("探索精神"), localize("激发好奇心和探索欲"), "🔬", listOf(Color(0xFF14B8A6), Color(0xFF2DD4BF))),
        "responsibility" to ScenarioConfig(localize("责任心"), localize("培养责任感"), "🎯", listOf(Color(0xFFF97316), Color(0xFFFB923C))),
        "creativity" to ScenarioConfig(localize("创造力"), localize("培养想象力和创造力"), "🎨", listOf(Color(0xFFA855F7), Color(0xFFC084FC))),
        "gratitude" to ScenarioConfig(localize("感恩心"), localize("学会感恩珍惜"), "💝", listOf(Color(0xFFE11D48), Color(0xFFF43F5E))),
        "sharing" to ScenarioConfig(localize("分享精神"), localize("学会与他人分享"), "🎁", listOf(Color(0xFF22C55E), Color(0xFF4ADE80))),
        "honesty" to ScenarioConfig(localize("诚实守信"), localize("培养诚实品格"), "🤞", listOf(Color(0xFF0EA5E9), Color(0xFF38BDF8))),
        "perseverance" to ScenarioConfig(localize("坚持不懈"), localize("锻炼意志力"), "💪", listOf(Color(0xFFEA580C), Color(0xFFF97316))),
        "cooperation" to ScenarioConfig(localize("团队合作"), localize("学会与人合作"), "👥", listOf(Color(0xFF7C3AED), Color(0xFF8B5CF6)))
    )
    
    init {
        // The repository calls suspend, so the lists arrive later and the screen first shows the
        // default state.
        viewModelScope.launch {
            loadInitialData()
        }

        // 监听全局事件
        viewModelScope.launch {
            eventChannel.collect { event ->
                when (event) {
                    is AppEvent.StoryGenerated -> {}
                    else -> {}
                }
            }
        }
    }

    /**
     * A null error or a null message gives an empty string and so false. The match is on
     * substrings after lowercasing, so "Connection refused" matches "connect".
     */
    private fun isNetworkError(e: Throwable?): Boolean {
        val msg = e?.message?.lowercase().orEmpty()
        return msg.contains("timeout") ||
                msg.contains("timed out") ||
                msg.contains(localize("超时")) ||
                msg.contains("connect") ||
                msg.contains(localize("连接")) ||
                msg.contains("socket")
    }

    /**
     * Sorts a failure by its message text into exactly one of three outcomes, and each one clears
     * isSynthesizing. The length check runs first, so a message that matches both the length and
     * the coin patterns is reported as too long.
     */
    internal suspend fun handleGenerationError(prompt: String, error: Throwable?) {
        val rawMsg = error?.message ?: localize("未知错误")
        if (rawMsg.contains(localize("超过5000"), ignoreCase = false) ||
            rawMsg.contains(localize("5000字"), ignoreCase = false) ||
            rawMsg.contains(localize("超过5000"), ignoreCase = false) ||
            rawMsg.contains(localize("5000字"), ignoreCase = false) ||
            rawMsg.contains(localize("长度超过"), ignoreCase = true) ||
            rawMsg.contains("too long", ignoreCase = true)
        ) {
            // Reports the 5000 limit together with the length of the prompt that was passed in,
            // not of the error text.
            _uiState.value = _uiState.value.copy(
                isSynthesizing = false,
                errorMessage = StringFormatter.format("故事内容超过%s字符（当前%s），请重新生成更短故事后再合成", 5000, prompt.length)
            )
        } else if (rawMsg.contains(localize("故事币不足"), ignoreCase = false) ||
            rawMsg.contains(localize("金币不足"), ignoreCase = false) ||
            rawMsg.contains("insufficient", ignoreCase = true)
        ) {
            // If the balance lookup fails, the alert shows a balance of 0.
            val coinResp = subscriptionRepository.getCoinBalance()
            val currentBalance = coinResp.getOrNull()?.balance ?: 0
            val textLen = Math.max(1, prompt.length)
            // Charges one coin per 100 characters, rounded up, with a minimum of 1. For example,
            // 250 characters gives (250+99)/100 = 3, and an empty prompt counts as length 1 and
            // gives 1.
            val coinsNeededFromText = Math.max(1, (textLen + 99) / 100)
            // Takes the first run of digits before the localized unit, with optional spaces
            // between. A count found in the message wins over the estimate made from the text.
            val coinsNeededParsed = Regex(localize("(\\d+)\\s*枚")).findAll(rawMsg).firstOrNull()?.groupValues?.getOrNull(1)?.toIntOrNull()
            // Shows the coin alert instead of an error text, so errorMessage is cleared here.
            _uiState.value = _uiState.value.copy(
                isSynthesizing = false,
                currentBalance = currentBalance,
                coinsNeeded = coinsNeededParsed ?: coinsNeededFromText,
                showInsufficientCoinAlert = true,
                errorMessage = null
            )
        } else {
            // Any other failure shows the raw message, or the localized unknown-error text if
            // there was no message.
            _uiState.value = _uiState.value.copy(
                isSynthesizing = false,
                errorMessage = StringFormatter.format("合成启动失败：%s", rawMsg)
            )
        }
    }

    /**
     * Checks the audio status at most 60 times, with a 3-second wait before each check, which is
     * about three minutes in all. A failed repository call still uses up one attempt.
     */
    internal suspend fun pollAudioStatus(storyId: Long) {
        var attempts = 0
        val maxAttempts = 60
        
        while (attempts < maxAttempts) {
            delay(3000)
            attempts++
            
            val result = storyRepository.getAudioStatus(storyId)
            // Result.onSuccess is inline, so the returns inside the lambda leave pollAudioStatus
            // itself.
            result.onSuccess { response ->
                val status = response.audioStatus?.trim()?.lowercase().orEmpty()
                // A non-blank audio URL counts as ready whatever the status says.
                if (isAudioReady(status, response.audioUrl)) {
                    // 更新故事状态
                    updateStoryAudio(response.duration, response.audioUrl)
                    // 通知故事已生成
                    emitEvent(AppEvent.StoryGenerated.INSTANCE)
                    return
                }
                
                // On failure the story stays in state but is marked failed and given the server's
                // audio error text.
                if (status == "failed" || status == "error") {
                    val current = _uiState.value
                    _uiState.value = current.copy(
                        isSynthesizing = false,
                        generatedStory = current.generatedStory?.copy(
                            generationStatus = "failed",
                            audioErrorMsg = response.audioErrorMsg
                        ),
                        errorMessage = StringFormatter.format("音频合成失败：%s", response.audioErrorMsg ?: StringFormatter.format("未知错误"))
                    )
                    return
                }
            }
        }
        
        // 超时
        _uiState.value = _uiState.value.copy(
            isSynthesizing = false,
            errorMessage = localize("音频合成时间较长，请稍后在「我的作品」中查看结果")
        )
    }

    /**
     * Uses the same cadence as pollAudioStatus. Only "success" and "failed" end the loop, and any
     * other status, or a failed lookup, keeps it polling.
     */
    internal suspend fun pollStoryStatus(storyId: Long, prompt: String?, requestKey: String) {
        var attempts = 0
        val maxAttempts = 60

        while (attempts < maxAttempts) {
            delay(3000)
            attempts++

            val result = storyRepository.getUserStoryById(storyId.toString())
            result.onSuccess { story ->
                when (story.generationStatus) {
                    "success" -> {
                        // The rate-limiter key is cleared on both final outcomes, so the same
                        // request can be sent again afterward.
                        RequestRateLimiter.clearRequest(requestKey)
                        _uiState.value = _uiState.value.copy(
                            isGenerating = false,
                            generatedStory = story.withPrompt(prompt) // 保存原始提示词
                        )
                        // Sends the StoryGenerated event only after the story is stored in state.
                        emitEvent(AppEvent.StoryGenerated.INSTANCE)
                        return
                    }
                    "failed" -> {
                        RequestRateLimiter.clearRequest(requestKey)
                        _uiState.value = _uiState.value.copy(
                            isGenerating = false,
                            errorMessage = localize("故事生成失败，请重试")
                        )
                        return
                    }
                }
            }
        }

        // Runs when all attempts are used up. The key is not cleared on this path.
        _uiState.value = _uiState.value.copy(
            isGenerating = false,
            errorMessage = localize("故事创作时间较长，请稍后在「我的作品」中查看结果")
        )
    }

    /**
     * If a list fails to load, the list already in state is kept, which is the default on the
     * first load.
     */
    private suspend fun loadInitialData() {
        val initial = _uiState.value
        val childrenResult = childRepository.getChildren()
        val children = childrenResult.getOrElse { initial.children }
        
        val voiceModelsResult = voiceRepository.getVoiceModels()
        // Keeps only voice models whose id parses as a Long, which is the id form that
        // startSynthesis passes on.
        val voiceModels = voiceModelsResult
            .getOrElse { initial.voiceModels }
            .filter { it.parseVoiceId() != null }

        // update applies its lambda to the newest state, so fields changed during the two
        // suspending calls are not lost.
        _uiState.update { current ->
            val selectedChild = current.selectedChild
                ?.id
                ?.let { childId -> children.firstOrNull { it.id == childId } }
            // Unlike the child, the voice falls back to the first model, and is null only when the
            // list is empty.
            val selectedVoice = current.selectedVoiceModel
                ?.id
                ?.let { modelId -> voiceModels.firstOrNull { it.id == modelId } }
                ?: voiceModels.firstOrNull()

            current.copy(
                children = children,
                selectedChild = selectedChild,
                voiceModels = voiceModels,
                selectedVoiceModel = selectedVoice
            )
        }
    }

    /**
     * Helpers that depend only on the state passed in, plus a wrapper that reaches the private
     * network check of an instance.
     */
    companion object {
    // 组合场景目标与自定义目标
    private fun buildEducationGoal(state: EducationalStoryUiState): String {
        // Trims the scenario description, and a missing scenario counts as empty.
        val scenarioGoal = state.scenario?.description?.trim().orEmpty()
        val customGoal = state.educationGoal.trim()
        // Example: with scenario "A" and no custom goal, the result is "A". With custom goal "B",
        // the result is the formatted "A" followed by "B". If the custom goal equals the scenario
        // goal, or there is no scenario goal, the result is the custom goal alone. If both are
        // empty, the result is the localized default.
        return if (customGoal.isEmpty()) {
            if (scenarioGoal.isEmpty()) localize("培养好习惯") else scenarioGoal
        } else if (scenarioGoal.isNotEmpty() && customGoal != scenarioGoal) {
            StringFormatter.format("%s。特别是：%s", scenarioGoal, customGoal)
        } else {
            customGoal
        }
    }

    private fun resolveTargetLength(state: EducationalStoryUiState): Int {
        // Only a custom count is clamped: 8000 becomes 5000 and 50 becomes 100. A preset count is
        // returned unchanged.
        return if (state.isCustomWordCount) state.wordCount.coerceIn(100, 5000) else state.wordCount
    }

    fun isAudioReady(status: String, audioUrl: String?): Boolean {
        // Expects a status that is already trimmed and lowercased, as pollAudioStatus passes it.
        if (!audioUrl.isNullOrBlank()) return true
        return status == "success" || status == "ready" || status == "completed" || status == "done"
    }

        fun getClampedCount(state: EducationalStoryUiState): Int = resolveTargetLength(state)

        fun buildDisplayPrompt(state: EducationalStoryUiState): String = buildEducationGoal(state)

        /**
         * Lets callers reach the instance's private isNetworkError through the companion.
         */
        fun isNetworkError(viewModel: EducationalStoryViewModel, e: Throwable?): Boolean = viewModel.isNetworkError(e)
    }

    /**
     * Returns null for a null model, a blank id or a non-numeric id. For example, " 42 " gives 42.
     */
    private fun VoiceModel?.parseVoiceId(): Long? {
        val id = this?.id?.trim().orEmpty()
        return if (id.isNotEmpty()) id.toLongOrNull() else null
    }

    /**
     * Null arguments keep the story's existing URL and duration. If there is no generated story,
     * only the flags change.
     */
    fun updateStoryAudio(duration: Int?, audioUrl: String?) {
        // The timestamp is taken when the audio is marked done and is stored as updatedAt.
        val now = DateFormatter.formatEpochMillis(System.currentTimeMillis())
        val current = _uiState.value
        _uiState.value = current.copy(
            isSynthesizing = false,
            generatedStory = current.generatedStory?.copy(
                audioUrl = audioUrl ?: current.generatedStory?.audioUrl,
                duration = duration ?: current.generatedStory?.duration,
                generationStatus = "success",
                updatedAt = now
            ),
            synthesisSuccess = true,
            showSuccessOverlay = true
        )
    }

    /**
     * Also resets isTitleEdited, so the title no longer counts as edited by the user.
     */
    fun clearTitle() {
        _uiState.value = _uiState.value.copy(
            storyTitle = "",
            isTitleEdited = false
        )
    }

    /**
     * Hides the success overlay, but the story and its audio stay in state.
     */
    fun resetProgress() {
        _uiState.value = _uiState.value.copy(
            synthesisSuccess = false,
            showSuccessOverlay = false
        )
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(errorMessage = null)
    }

    /**
     * Sets the same flag that dismissInsufficientCoinAlert clears.
     */
    fun resetStatus() {
        _uiState.value = _uiState.value.copy(showInsufficientCoinAlert = false)
    }

    /**
     * Clears the generation and synthesis results and flags only. The scenario, the selections,
     * the word count and the alerts stay as they are.
     */
    fun resetState() {
        _uiState.value = _uiState.value.copy(
            isGenerating = false,
            isSynthesizing = false,
            generatedStory = null,
            synthesisSuccess = false,
            showSuccessOverlay = false,
            errorMessage = null
        )
    }

    /**
     * 静默刷新孩子与音色列表。
     */
    fun refreshComposerContextQuietly() {
        // Does not report failures: a failed lookup keeps the list already in state.
        viewModelScope.launch {
            val current = _uiState.value
            val children = childRepository.getChildren()
                .getOrElse { current.children }

            // The filter runs only on a freshly loaded list, and the fallback list is used as
            // stored.
            val voiceModels = voiceRepository.getVoiceModels()
                .map { models -> models.filter { it.parseVoiceId() != null } }
                .getOrElse { current.voiceModels }

            // Like loadInitialData, update merges the lists into the newest state, so fields
            // changed while the two suspending calls ran are kept.
            _uiState.update { latest ->
                val selectedChild = latest.selectedChild
                    ?.id
                    ?.let { childId -> children.firstOrNull { it.id == childId } }
                // The voice falls back to the first model, just as in loadInitialData.
                val selectedVoice = latest.selectedVoiceModel
                    ?.id
                    ?.let { modelId -> voiceModels.firstOrNull { it.id == modelId } }
                    ?: voiceModels.firstOrNull()

                latest.copy(
                    children = children,
                    selectedChild = selectedChild,
                    voiceModels = voiceModels,
                    selectedVoiceModel = selectedVoice
                )
            }
        }
    }

    /** 选中路由给出的场景：其默认目标作为场景目标，其渐变色用于页面。 */
    fun selectScenario(code: String) {
        // An unknown code leaves state unchanged.
        val config = categories[code] ?: return
        _uiState.value = _uiState.value.copy(
            scenario = EducationScenarioItem(code, config.title, config.defaultGoal, config.emoji, config.gradientColors),
            scenarioGradientColors = config.gradientColors
        )
    }

    /** 生成故事（额度、故事币检查在 generateStory 中）。 */
    fun generateStory() = GenerateStoryAction(this)()

    /** 为已生成的故事合成音频。 */
    fun startSynthesis() {
        // Does nothing when no story has been generated yet.
        val story = _uiState.value.generatedStory ?: return
        viewModelScope.launch {
            // The voice id is read once at launch. It is null when no voice is selected or its id
            // is not numeric.
            StartSynthesisCoroutine(story, this@EducationalStoryViewModel, _uiState.value.selectedVoiceModel.parseVoiceId()).run()
        }
    }

    /**
     * Calls startSynthesis directly.
     */
    fun checkBalanceAndSynthesize() = startSynthesis()

    /**
     * Choosing a preset turns custom mode off, so resolveTargetLength returns the value without
     * clamping.
     */
    fun updateWordCount(count: Int) {
        _uiState.value = _uiState.value.copy(wordCount = count, isCustomWordCount = false)
    }

    fun setCustomWordCountEnabled(enabled: Boolean) {
        // Changes only the mode, so the current wordCount becomes subject to the clamp or stops
        // being subject to it.
        _uiState.value = _uiState.value.copy(isCustomWordCount = enabled)
    }

    /**
     * The raw text is always stored. Text that is not a number, such as "12a", keeps the previous
     * wordCount.
     */
    fun updateCustomWordCountInput(input: String) {
        val count = input.toIntOrNull()
        // A number outside 100..5000 is stored as typed and is clamped only later, in
        // resolveTargetLength, while custom mode is on.
        _uiState.value = _uiState.value.copy(customWordCountInput = input, wordCount = count ?: _uiState.value.wordCount)
    }

    fun dismissStoryQuotaAlert() {
        _uiState.value = _uiState.value.copy(showStoryQuotaAlert = false)
    }

    fun dismissInsufficientCoinAlert() {
        _uiState.value = _uiState.value.copy(showInsufficientCoinAlert = false)
    }

    fun dismissAsyncSynthesisDialog() {
        _uiState.value = _uiState.value.copy(showAsyncSynthesisDialog = false)
    }

    /**
     * Works the same as resetState.
     */
    fun resetGeneration() = resetState()
}
