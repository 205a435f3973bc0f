/*
 * Renders MembershipStatusCard from a Success state's subscription, coin balance and quota.
 * Buy-coin taps are routed through onAction rather than calling onBuyCoins directly. The cast on
 * entry requires uiState to be Success.
 */
package com.quarero.ui.screens.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CoinQuotaContent(
    val uiState: ProfileUiState,
    val onAction: (() -> Unit) -> Unit,
    val onBuyCoins: () -> Unit
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        val success = uiState as ProfileUiState.Success
        val subscription = success.subscription
        val balance = success.balance
        // A missing balance shows as zero coins; for example, a null balance gives coins = 0.
        val coins = balance?.balance ?: 0
        val quota = success.quota

        MembershipStatusCard(
            subscription = subscription,
            coins = coins,
            quota = quota,
            onBuyCoins = remember(onAction, onBuyCoins) { CoinCallbackInvoker(onAction, onBuyCoins) },
            modifier = Modifier.padding(0.dp)
        )
    }
}
