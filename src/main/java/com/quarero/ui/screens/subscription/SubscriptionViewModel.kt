package com.quarero.ui.screens.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.interop.PaymentRouter
import repository.PaymentRepository
import repository.SubscriptionRepository
import com.quarero.data.model.SubscriptionUiState

/**
 * ViewModel：管理会员页面的数据加载与支付轮询逻辑。
 */
class SubscriptionViewModel(
    private val subscriptionRepository: SubscriptionRepository,
    private val paymentRepository: PaymentRepository,
    val paymentManager: PaymentRouter,
) : ViewModel() {

    private val _state = MutableStateFlow(SubscriptionUiState())
    val state: StateFlow<SubscriptionUiState> = _state.asStateFlow()

    init {
        /**
         * 请求会员状态与套餐列表，
         * 然后根据结果决定展示哪个 Tab。
         */
        viewModelScope.launch {
            _state.value = _state.value.copy(isLoading = true)

            val statusResult = subscriptionRepository.getMySubscription()
            // The two requests run one after the other, not at the same time. The packages request
            // still runs when the status request has failed.
            val packagesResult = subscriptionRepository.getPackages()

            statusResult.onError { msg, _ ->
                _state.value = _state.value.copy(isLoading = false, error = msg)
                // An error from the status request stops loading and shows the error, even if the
                // packages request succeeded. The packages result is dropped.
                return@launch
            }

            val status = statusResult.defaultValue()
            val allPackages = packagesResult.defaultValue()?.content ?: emptyList()

            // The level name is uppercased before matching, so "pro" and "Pro" also select tab 1.
            // An unknown level or a null status falls back to tab 0.
            val activeTabIndex = when (status?.level?.name?.uppercase()) {
                "PRO" -> 1
                "MAX" -> 2
                else -> 0   // FREE 或无状态
            }

            _state.value = _state.value.copy(
                isLoading = false,
                status = status,
                allPackages = allPackages,
                activeTabIndex = activeTabIndex
            )
        }
    }

    /**
     * 轮询支付状态，直到订单为 PAID 或次数用尽。
     */
    suspend fun pollPaymentStatus(orderId: String, maxAttempts: Int = 60, intervalMs: Long = 1000L): Boolean {
        // With the defaults this makes at most 60 checks, with 59 waits of 1000 ms, so about 59 s.
        // If maxAttempts is 0 or less, nothing is checked and the result is false.
        repeat(maxAttempts) { i ->
            val result = paymentRepository.getPaymentStatus(orderId)
            val data = result.getOrNull()
            // A null data value from a failed request is treated the same as "not paid yet", and
            // the polling continues.
            if (data?.status == "PAID") return true
            if (i < maxAttempts - 1) delay(intervalMs)
        }
        return false
    }
}
