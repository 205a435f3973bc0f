/*
 * Suspending step that refreshes the coin balance held in the view model's state flow. It marks
 * the state as loading, waits for the repository's Result, and then writes back either the balance
 * or an error message.
 */
package app.subscription

import app.i18n.localize
import com.quarero.ui.screens.subscription.CoinBalanceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class LoadBalanceContinuation(
    private val viewModel: CoinBalanceViewModel,
) : (suspend (CoroutineScope) -> Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
        // Clears any earlier error before the request, so a retry does not keep showing the old
        // message while it loads.
        viewModel.mutableState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModel.subscriptionRepository.getCoinBalance()
            .onSuccess { balance ->
                viewModel.mutableState.update {
                    it.copy(
                        isLoading = false,
                        balance = balance,
                        errorMessage = null,
                    )
                }
            }
            .onFailure { error ->
                viewModel.mutableState.update {
                    // A failure keeps the previous balance, since only isLoading and errorMessage
                    // change here. The localized fallback text covers exceptions that carry no
                    // message.
                    it.copy(
                        isLoading = false,
                        errorMessage = error.message ?: localize("获取故事币余额失败"),
                    )
                }
            }
    }
}
