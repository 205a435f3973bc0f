/*
 * Fetches plans, subscription, quota and balance concurrently in the receiving scope, waits for
 * all four, then writes them in one state update. A failed fetch restores the value from
 * previousState, not from the current state, so any change made to that field during the fetch is
 * overwritten.
 */
package app.subscription

import com.quarero.ui.screens.subscription.SubscriptionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

/**
 * 并发拉取套餐、订阅、额度与金币数据，失败的项沿用刷新前的状态
 */
suspend fun CoroutineScope.refreshData(viewModel: SubscriptionViewModel, previousState: SubscriptionUiState) {
    val plansDeferred = async { viewModel.subscriptionRepository.getSubscriptionPlans() }
    val subscriptionDeferred = async { viewModel.subscriptionRepository.getCurrentSubscription() }
    val quotaDeferred = async { viewModel.subscriptionRepository.getMonthlyQuota() }
    val balanceDeferred = async { viewModel.subscriptionRepository.getCoinBalance() }
    // All four requests are already running, so awaiting them in order still takes only as long as
    // the slowest.
    val nextPlans = plansDeferred.await()
    val nextSubscription = subscriptionDeferred.await()
    val nextQuota = quotaDeferred.await()
    val nextBalance = balanceDeferred.await()
    viewModel._state.update { current ->
        current.copy(
            plans = nextPlans.getOrElse { previousState.plans },
            currentSubscription = nextSubscription.getOrElse { previousState.currentSubscription },
            monthlyQuota = nextQuota.getOrElse { previousState.monthlyQuota },
            coinBalance = nextBalance.getOrElse { previousState.coinBalance }
        )
    }
}
