package app.ui.create

import app.i18n.localize
import app.preferences.StringFormatter
import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.flow.update

/**
 * Checks coin balance before synthesis. If sufficient, proceeds with [onEnough]; otherwise prompts top-up.
 * Stories longer than 5000 characters are rejected with a message before the balance is fetched.
 */
suspend fun CreateViewModel.checkAudioSynthesisBalance(storyId: Long, onEnough: () -> Unit) {
    // A cost of zero or below skips both the length limit and the balance fetch, so free synthesis
    // never waits on the network.
    val cost = estimateCoinCost(storyId)
    if (cost <= 0) {
        onEnough()
        return
    }

    val contentLength = contentLength(storyId)
    // Exactly 5000 characters is still allowed; only longer content is rejected, and the balance
    // is never fetched.
    if(contentLength > 5000) {
        _uiState.update {
            it.copy(errorMessage = StringFormatter.format("故事内容超过%s字符（当前%s），请重新生成更短故事后再合成", 5000, contentLength))
        }
        return
    }

    val balanceResult = subscriptionRepository.getCoinBalance()
    if (balanceResult.isFailure) {
        // The exception's own message is shown when it has one; otherwise a generic localized
        // retry text is used.
        val message = balanceResult.exceptionOrNull()?.message ?: localize("获取故事币余额失败，请稍后重试")
        _uiState.update { it.copy(errorMessage = message) }
        return
    }

    val balance = balanceResult.getOrThrow().balance
    // A balance equal to the cost is enough. Any earlier message is cleared so the top-up prompt
    // is the only feedback.
    if (balance < cost) {
        _uiState.update {
            it.copy(errorMessage = null, showSynthesisInsufficientCoinAlert = true, synthesisCurrentBalance = balance, synthesisCoinsNeeded = cost)
        }
        return
    }

    onEnough()
}
