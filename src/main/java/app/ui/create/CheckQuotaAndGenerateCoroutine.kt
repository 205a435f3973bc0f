/*
 * Gates story generation behind checks run in a fixed order: the monthly quota first, then the
 * coin balance against a cost derived from target length, and only then is the prompt recorded
 * with RequestRateLimiter and generateStory called. A failed fetch writes errorMessage into
 * _uiState, while a quota or coin shortfall goes to the caller's callbacks.
 */
package app.ui.create

import app.i18n.localize
import app.login.quotaExceededMessage
import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.flow.update
import ratelimit.RequestRateLimiter

internal suspend fun CreateViewModel.checkQuotaAndGenerate(
    prompt: String,
    onError: (String) -> Unit,
    onInsufficientCoins: (balance: Int, needed: Int) -> Unit,
) {
    val quotaResult = subscriptionRepository.getMonthlyQuota()
    if (quotaResult.isFailure) {
        _uiState.update { state ->
            state.copy(errorMessage = quotaResult.exceptionOrNull()?.message ?: localize("获取配额失败，请稍后重试"))
        }
        return
    }
    val quota = quotaResult.getOrThrow()
    // Unlimited plans skip the limit, and reaching the limit exactly already blocks.
    if (!quota.hasUnlimitedStories && quota.storiesGenerated >= quota.storiesLimit) {
        onError(quotaExceededMessage(quota.storiesGenerated, quota.storiesLimit))
        return
    }

    val coinResult = subscriptionRepository.getCoinBalance()
    if (coinResult.isFailure) {
        _uiState.update { state ->
            state.copy(errorMessage = coinResult.exceptionOrNull()?.message ?: localize("获取故事币余额失败，请稍后重试"))
        }
        return
    }
    val balance = coinResult.getOrThrow().balance
    val currentState = _uiState.value
    val targetLength = computeTargetLength(currentState).coerceAtLeast(1)
    // One coin per started 100 units of target length, rounded up: 250 gives (250+99)/100 = 3, and
    // 1 gives 1.
    val costCoins = ((targetLength + 99) / 100).coerceAtLeast(1)
    if (balance < costCoins) {
        onInsufficientCoins(balance, costCoins)
        return
    }

    val limiter = RequestRateLimiter
    // The request is recorded just before generation, after every check has passed.
    limiter.recordRequest(prompt)
    generateStory(prompt)
}
