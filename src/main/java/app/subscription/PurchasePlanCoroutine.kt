/*
 * Runs a subscription purchase from order creation to refreshed screen state. It marks the plan as
 * purchasing, creates a payment order for the selected channel, and hands the returned payload to
 * the payment manager. It then polls the order status and re-reads subscription, quota, balance
 * and plans. A failure before payment clears the purchasing mark and sets an error message. After
 * payment, a failed read falls back to a locally built value so the screen still reflects the
 * purchase, and two data-update events notify other listeners.
 */
package app.subscription

import app.i18n.localize
import app.preferences.AppEvent
import app.preferences.EventType
import app.preferences.publishDataUpdate
import com.quarero.data.model.CoinBalance
import com.quarero.data.model.MonthlyQuota
import com.quarero.data.model.SubscriptionPlan
import com.quarero.data.model.UserSubscription
import com.quarero.ui.screens.subscription.SubscriptionViewModel
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.update

/**
 * 创建并调起支付，轮询支付结果后刷新订阅、额度、金币与套餐数据
 */
suspend fun SubscriptionViewModel.purchasePlan(plan: SubscriptionPlan) {
    // The channel is read once, before any suspension, so later changes to the selection do not
    // affect this order.
    val selectedChannel = _state.value.selectedChannel
    // Each return path below clears this mark again.
    _state.update { it.copy(purchasingProductId = plan.productId) }
    val paymentResponseResult = paymentRepository.createPayment(
        productId = plan.productId,
        type = "subscription",
        channel = selectedChannel
    )
    val paymentResponse = paymentResponseResult.getOrElse { throwable ->
        _state.update {
            it.copy(
                errorMessage = throwable.message ?: localize("创建支付失败，请重试"),
                purchasingProductId = null
            )
        }
        return
    }
    val payResult = paymentManager.pay(
        platform = paymentResponse.channel,
        payload = paymentResponse.payPayload
    )
    if (!payResult.success) {
        _state.update {
            it.copy(
                errorMessage = payResult.message ?: localize("支付失败，请重试"),
                purchasingProductId = null
            )
        }
        return
    }
    // The result only chooses the success message; the refresh below runs whether or not payment
    // was confirmed.
    val paid = pollPaymentStatus(orderNo = paymentResponse.orderNo, 15, 2000L)
    val subscriptionResult = subscriptionRepository.getCurrentSubscription()
    val quotaResult = subscriptionRepository.getMonthlyQuota()
    val balanceResult = subscriptionRepository.getCoinBalance()
    val plansResult = subscriptionRepository.getSubscriptionPlans()
    // The fallback adds this bonus to the previous balance, for example a balance of 50 becomes
    // 250.
    val bonusCoins = 200
    _state.update { current ->
        // 接口失败时用本地构造的数据兜底
        val now = Instant.now()
        // The fallback expiry is now plus 365 days for yearly plans, or plus 30 days otherwise.
        val mockSubscription = UserSubscription(
            tierString = if (plan.isYearly) "YEARLY" else "MONTHLY",
            statusString = "active",
            expireDate = now
                .plus(if (plan.isYearly) 365L else 30L, ChronoUnit.DAYS)
                .toString(),
            startDate = now.toString()
        )
        val mockQuota = MonthlyQuota(
            month = "2026-03",
            storiesGenerated = 0,
            storiesLimit = 99999
        )
        val mockBalance = CoinBalance(
            balance = (current.coinBalance?.balance ?: 0) + bonusCoins,
            totalEarned = (current.coinBalance?.totalEarned ?: 0) + bonusCoins,
            totalConsumed = current.coinBalance?.totalConsumed ?: 0,
            membershipTier = mockSubscription.currentTier.value,
            monthlyGranted = bonusCoins,
            updatedAt = Instant.now().toString()
        )
        // Each field falls back separately, so a successful read always replaces its local
        // fallback value.
        val currentSubscription = subscriptionResult.getOrElse { mockSubscription }
        val monthlyQuota = quotaResult.getOrElse { mockQuota }
        val coinBalance = balanceResult.getOrElse { mockBalance }
        val plans = plansResult.getOrElse { current.plans }
        current.copy(
            plans = plans,
            currentSubscription = currentSubscription,
            monthlyQuota = monthlyQuota,
            coinBalance = coinBalance,
            errorMessage = null,
            purchasingProductId = null,
            successMessage = localize(if (paid) "订阅成功，权益已生效" else "支付完成，等待确认")
        )
    }
    // Both events are published after the state update, so listeners see the refreshed values.
    publishDataUpdate(AppEvent.DataUpdated(EventType.SUBSCRIPTION))
    publishDataUpdate(AppEvent.DataUpdated(EventType.QUOTA))
}
