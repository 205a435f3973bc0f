/*
 * Runs one educational-story generation for the view model and writes each outcome into
 * mutableUiState. It sets the generating flag, then checks the monthly quota and the coin balance,
 * and returns early with an error or an alert flag if either fails. Only after both checks pass is
 * the topic recorded with RequestRateLimiter. Inside the try, the request is sent, and the
 * response becomes a local story, a fetched story, a poll or an error. Every path except the
 * pending poll sets isGenerating back to false.
 */
package app.story.ui

import app.i18n.localize
import app.preferences.AppEvent
import app.preferences.DateFormatter
import app.preferences.StringFormatter
import app.preferences.emitEvent
import ratelimit.RequestRateLimiter
import util.withPrompt
import com.quarero.data.model.UserStory
import com.quarero.data.model.request.GenerateStoryRequest
import com.quarero.ui.screens.story.EducationalStoryViewModel

/**

 * @param topic 限流与轮询使用的请求标识

 * @param uiState UI 状态

 */

internal suspend fun EducationalStoryViewModel.generateStory(topic: String, uiState: EducationalStoryUiState) {

    // Resets the saved, error and share-sheet state left by any earlier run before this one
    // starts.
    mutableUiState.value = mutableUiState.value.copy(isGenerating = true, isSaved = false, errorMessage = null, showShareSheet = false)



    // 仅在以孩子为主角时携带孩子 ID；否则使用自定义主角名

    val selectedChildId = if (uiState.useChildAsProtagonist) uiState.selectedChild?.id?.toString() else null

    // A name that is blank after trimming becomes null, and the name is dropped when the child is
    // the protagonist, so the request carries at most one of childId and protagonistName.
    val customProtagonistName = uiState.customProtagonistName.trim().ifBlank { null }

        ?.takeIf { !uiState.useChildAsProtagonist }

    // 检查额度
    // 额度用尽时弹出付费墙 bottom sheet，而不是直接显示错误。

    val quotaResult = subscriptionRepository.getMonthlyQuota()

    // On failure the repository's exception message is shown, with a localized text as the
    // fallback when the exception has no message.
    if (quotaResult.isFailure) {

        mutableUiState.value = mutableUiState.value.copy(

            isGenerating = false,

            errorMessage = quotaResult.exceptionOrNull()?.message

                ?: localize("获取配额失败，请稍后重试")

        )

        return

    }

    val quota = quotaResult.getOrThrow()

    // Unlimited plans skip the count check; otherwise, for example, 10 stories generated against a
    // limit of 10 raises the quota alert and sets no error message.
    if (!quota.hasUnlimitedStories && quota.storiesGenerated >= quota.storiesLimit) {

        mutableUiState.value = mutableUiState.value.copy(

            isGenerating = false,

            showStoryQuotaAlert = true,


        )

        return

    }



    // Check story coin balance before generating (coin-based check, not quota)

    val coinBalanceResult = subscriptionRepository.getCoinBalance()

    if (coinBalanceResult.isFailure) {

        mutableUiState.value = mutableUiState.value.copy(

            isGenerating = false,

            errorMessage = coinBalanceResult.exceptionOrNull()?.message

                ?: localize("获取故事币余额失败，请稍后重试")

        )

        return

    }

    val coinBalance = coinBalanceResult.getOrThrow()

    // Costs one coin for each started hundred of the clamped count: 250 gives (250 + 99) / 100 = 3
    // coins and 100 gives 1, while a count below 1 is raised to 1 and costs 1 coin.
    val storyClampedCount = EducationalStoryViewModel.getClampedCount(uiState).coerceAtLeast(1)

    val requiredCoins = ((storyClampedCount + 99) / 100).coerceAtLeast(1)  // 百字 = 1币

    val currentBalance = coinBalance.balance

    // The current balance and the required coins are stored next to the alert flag.
    if (currentBalance < requiredCoins) {

        mutableUiState.value = mutableUiState.value.copy(

            isGenerating = false,

            showInsufficientCoinAlert = true,

            currentBalance = currentBalance,

            coinsNeeded = requiredCoins

        )

        return

    }



    // Recorded before the try so that the catch below can clear it; the quota and coin checks
    // above return without touching the limiter.
    RequestRateLimiter.recordRequest(topic)



    try {



    // lang is "en" for any current language that starts with "en", such as "en-US", and "zh" for
    // every other language.
    val request = GenerateStoryRequest(
        childId = selectedChildId,
        theme = null, style = null, elements = null,
        protagonistName = customProtagonistName,
        scenarioCode = uiState.scenario?.code,
        educationGoal = EducationalStoryViewModel.buildDisplayPrompt(uiState),
        wordCount = EducationalStoryViewModel.getClampedCount(uiState),
        storyType = "education",
        useChildAsProtagonist = uiState.useChildAsProtagonist,
        lang = if (StringFormatter.currentLanguage().startsWith("en")) "en" else "zh"
    )



    // 调用后端 API 生成故事

    val result = storyRepository.generateEducationStory(request)



    if (result.isFailure) {

        val exception = result.exceptionOrNull()

        // A non-network failure releases the topic in the limiter, while a network failure leaves
        // it recorded.
        if (!EducationalStoryViewModel.isNetworkError(this, exception)) {

            RequestRateLimiter.clearRequest(topic)

        }

        mutableUiState.value = mutableUiState.value.copy(

                isGenerating = false,

                errorMessage = exception?.message ?: localize("生成失败")

            )

        return

    }



    val response = result.getOrThrow()



    // storyId 非数字或非正数时，降级为本地显示

    val finalStoryId = response.storyId.toLongOrNull() ?: 0L

    // For example, "abc" parses to 0 and "-5" parses to -5; both take this branch and show a story
    // with id 0 that is never fetched.
    if (finalStoryId <= 0) {

        // 无效 storyId，使用后端返回的故事内容构建本地显示

        val nowStr = DateFormatter.formatEpochMillis(System.currentTimeMillis())

        // 优先使用后端返回的标题，为空时才用本地化字符串
        val displayTitle = response.title.ifBlank { localize("寓教故事") }

        // audioStatus is "success" only for a non-empty audioUrl, and wordCount falls back to the
        // content length when the response leaves it null.
        val tempStory = UserStory(
            id = 0,
            title = displayTitle,
            theme = uiState.scenario?.title,
            content = response.content,
            audioUrl = response.audioUrl,
            audioErrorMsg = null,
            coverUrl = null,
            audioStatus = if (response.audioUrl?.isNotEmpty() == true) "success" else "none",
            duration = response.duration,
            wordCount = response.wordCount ?: response.content.length,
            generationStatus = "success",
            storyType = com.quarero.data.model.StoryType.EDUCATION,
            createdAt = nowStr,
            updatedAt = nowStr
        )

        mutableUiState.value = mutableUiState.value.copy(

            isGenerating = false,

            generatedStory = tempStory

        )

        RequestRateLimiter.clearRequest(topic)

        emitEvent(AppEvent.StoryGenerated.INSTANCE)

        return

    }



    // Emitted as soon as the backend returns a positive id, before the saved story is looked up.
    emitEvent(AppEvent.StoryGenerated.INSTANCE)



    // 查询不到已保存的故事时，使用后端返回的内容构建本地显示
    val storyResult = storyRepository.getUserStoryById(finalStoryId.toString())

    if (storyResult.isFailure) {

        val nowStr = DateFormatter.formatEpochMillis(System.currentTimeMillis())

        val displayTitle = response.title.ifBlank { localize("寓教故事") }

        // Unlike the local branch, this keeps the real positive id.
        val fallbackStory = UserStory(
            id = finalStoryId,
            title = displayTitle,
            theme = uiState.scenario?.title,
            content = response.content,
            audioUrl = response.audioUrl,
            audioErrorMsg = null,
            coverUrl = null,
            audioStatus = if (response.audioUrl?.isNotEmpty() == true) "success" else "none",
            duration = response.duration,
            wordCount = response.wordCount ?: response.content.length,
            generationStatus = "success",
            storyType = com.quarero.data.model.StoryType.EDUCATION,
            createdAt = nowStr,
            updatedAt = nowStr
        )

        mutableUiState.value = mutableUiState.value.copy(

            isGenerating = false,

            generatedStory = fallbackStory

        )

        RequestRateLimiter.clearRequest(topic)

        emitEvent(AppEvent.StoryGenerated.INSTANCE)

        return

    }

    val story = storyResult.getOrThrow()

    // Any status other than "pending" or "failed" is treated as finished.
    when (story.generationStatus) {

        "pending" -> {

            // isGenerating stays true and the topic stays recorded here; both are left to
            // pollStoryStatus.
            pollStoryStatus(finalStoryId, uiState.scenario?.title, topic)

        }

        "failed" -> {

            RequestRateLimiter.clearRequest(topic)

            mutableUiState.value = mutableUiState.value.copy(

                isGenerating = false,

                errorMessage = localize("故事生成失败，请重试")

            )

        }

        else -> {

            RequestRateLimiter.clearRequest(topic)

            mutableUiState.value = mutableUiState.value.copy(

                isGenerating = false,

                generatedStory = story.withPrompt(uiState.scenario?.title)

            )

            emitEvent(AppEvent.StoryGenerated.INSTANCE)

        }

    }



    } catch (e: Exception) { // catch generic exceptions including CancellationException

        // Covers everything from building the request through the status dispatch, and applies the
        // same network-error rule as a failed Result.
        if (!EducationalStoryViewModel.isNetworkError(this, e)) {

            RequestRateLimiter.clearRequest(topic)

        }

        mutableUiState.value = mutableUiState.value.copy(

            isGenerating = false,

            errorMessage = e.message ?: localize("生成失败")

        )

    }

}
