/*
 * Generates a story for a companion record after a quota check and updates the detail screen's
 * state at each step. The monthly quota is fetched first: an exhausted quota raises the quota
 * alert and stops, and a failed fetch shows an error. Otherwise the generation request is sent. On
 * success the new record is stored, opened and handed to status refresh. On failure the error
 * becomes either the quota alert or a plain error.
 */
package app.ui.create

import app.i18n.localize
import app.login.quotaExceededMessage
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.CompanionStoryRequest
import com.quarero.data.model.isStoryOpenable
import com.quarero.data.model.shouldAutoRefreshStatus
import com.quarero.ui.screens.create.CompanionRecordDetailViewModel
import java.util.Locale
import kotlinx.coroutines.flow.update

internal suspend fun CompanionRecordDetailViewModel.generateStory(record: CompanionRecord) {
    // Clears any earlier error and marks refreshing; every exit path below sets isRefreshing back
    // to false.
    mutableState.update { it.copy(errorMessage = null, isRefreshing = true) }
    subscriptionRepository.getMonthlyQuota().fold(
        onSuccess = { quota ->
            if (!quota.hasUnlimitedStories && quota.storiesGenerated >= quota.storiesLimit) {
                mutableState.update {
                    it.copy(
                        isRefreshing = false,
                        showStoryQuotaAlert = true,
                        storyQuotaAlertMessage = quotaExceededMessage(quota.storiesGenerated, quota.storiesLimit)
                    )
                }
                // Result.fold is inline, so this return leaves generateStory itself and no story
                // request is sent.
                return
            }
        },
        onFailure = { throwable ->
            mutableState.update {
                it.copy(
                    isRefreshing = false,
                    errorMessage = throwable.message ?: localize("获取配额失败，请稍后重试")
                )
            }
            return
        }
    )
    // The request is fixed at 700 words with the child as protagonist, in the current language.
    storyRepository.generateCompanionRecordStory(
        id = record.id,
        request = CompanionStoryRequest(
            style = localize("温暖"),
            wordCount = 700,
            useChildAsProtagonist = true,
            lang = currentLanguageCode()
        )
    ).fold(
        onSuccess = { generatedRecord ->
            val successMessage = when {
                // An openable story wins, then a still-processing status, and otherwise a generic
                // started message.
                generatedRecord.isStoryOpenable() -> localize("故事已经准备好了")
                generatedRecord.shouldAutoRefreshStatus() -> localize("故事开始准备了，稍后回来看看")
                else -> localize("已经开始整理故事")
            }
            mutableState.update {
                // State is updated before openStory and refreshStatusIfNeeded run, so both see the
                // new record.
                it.copy(
                    record = generatedRecord,
                    isRefreshing = false,
                    successMessage = successMessage
                )
            }
            openStory(generatedRecord)
            refreshStatusIfNeeded(generatedRecord)
        },
        onFailure = { throwable ->
            val message = throwable.message ?: localize("故事生成失败")
            val normalizedMessage = message.lowercase(Locale.ROOT)
            val isQuotaMessage = normalizedMessage.contains("故事生成配额") ||
                normalizedMessage.contains("免费用户每月只能生成3个故事") ||
                normalizedMessage.contains("月度会员每月只能生成50个故事") ||
                normalizedMessage.contains("story generation quota") ||
                normalizedMessage.contains("free users can generate") ||
                normalizedMessage.contains("monthly members can generate")
            if (isQuotaMessage) {
                // A quota failure is recognized by known phrases in the lowercased message; the
                // alert uses the original text without a leading "HTTP <code>:" prefix, so "HTTP
                // 403: limit reached" becomes "limit reached".
                mutableState.update {
                    it.copy(
                        isRefreshing = false,
                        showStoryQuotaAlert = true,
                        storyQuotaAlertMessage = message.replace(Regex("^HTTP\\s+\\d+:\\s*"), "")
                    )
                }
            } else {
                // Any other failure shows as a general error.
                mutableState.update { it.copy(errorMessage = message, isRefreshing = false) }
            }
        }
    )
}
