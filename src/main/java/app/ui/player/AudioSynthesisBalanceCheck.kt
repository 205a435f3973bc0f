/*
 * Gates audio synthesis for a story: a cost of zero or less runs onSufficient at once, content
 * over 5000 characters sets an error and stops, and otherwise onSufficient runs unless a known
 * coin balance falls short of the cost.
 */
package app.ui.player

import app.preferences.StringFormatter
import com.quarero.ui.screens.player.PlayerViewModel

/**
 * 检查余额是否足够合成
 */
suspend fun checkAudioSynthesisBalance(
    viewModel: PlayerViewModel,
    storyId: Long,
    onSufficient: () -> Unit
) {
    // 计算所需金额
    val requiredCoins = viewModel.resolveSynthesisCoinsNeeded(storyId)

    if (requiredCoins <= 0) {
        onSufficient()
        return
    }

    // 获取故事长度
    val storyLength = viewModel.resolveSynthesisContentLength(storyId)

    // 检查字数是否超过5000字符
    if (storyLength > 5000) {
        viewModel._uiState.value =
            viewModel._uiState.value.copy(
                error = StringFormatter.format("故事内容超过%s字符（当前%s），请重新生成更短故事后再合成", 5000, storyLength)
            )
        return
    }

    // 获取余额；获取失败时直接继续
    val balanceResult = viewModel.subscriptionRepository.getCoinBalance()
    val balance = balanceResult.getOrNull()?.balance

    // A null balance from a failed lookup counts as enough; for example, a balance of 30 against a
    // cost of 50 shows the insufficient-coin alert instead of calling onSufficient.
    if (balance != null && balance < requiredCoins) {
        viewModel._uiState.value = viewModel._uiState.value.copy(
            error = null,
            currentBalance = balance,
            coinsNeeded = requiredCoins,
            showInsufficientCoinAlert = true
        )
    } else {
        onSufficient()
    }
}
