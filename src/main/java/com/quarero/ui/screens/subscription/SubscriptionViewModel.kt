/*
 * Drives the membership page. refresh reloads data through refreshData, and purchasePlan runs the
 * shared purchase coroutine. The remaining methods change single fields or poll an order until it
 * is paid. Every write goes through update, which changes the state atomically.
 */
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
import app.subscription.SubscriptionUiState
import app.subscription.purchasePlan as purchasePlanCoroutine
import app.subscription.refreshData
import com.quarero.data.model.SubscriptionPlan
import kotlinx.coroutines.flow.update

/**
 * ViewModel：管理会员页面的数据加载与支付轮询逻辑。
 */
class SubscriptionViewModel(
    val subscriptionRepository: SubscriptionRepository,
    val paymentRepository: PaymentRepository,
    val paymentManager: PaymentRouter,
) : ViewModel() {

    internal val _state = MutableStateFlow(SubscriptionUiState())
    val state: StateFlow<SubscriptionUiState> = _state.asStateFlow()

    init {
        refresh()
    }

    /**
     * 重新拉取套餐、订阅、额度与金币数据；失败的项沿用刷新前的状态。
     */
    fun refresh() {
        // The snapshot is taken before isLoading is set, so refreshData receives the state as it
        // was before this refresh. It uses that state for any item that fails to load.
        val snapshot = _state.value
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            refreshData(this@SubscriptionViewModel, snapshot)
            _state.update { it.copy(isLoading = false) }
        }
    }

    fun selectChannel(channel: String) {
        _state.update { it.copy(selectedChannel = channel) }
    }

    fun purchasePlan(plan: SubscriptionPlan) {
        // The import alias keeps this call from resolving to the purchasePlan member itself. Each
        // call starts a separate coroutine.
        viewModelScope.launch { purchasePlanCoroutine(plan) }
    }

    fun clearMessage() {
        _state.update { it.copy(successMessage = null) }
    }

    fun clearError() {
        _state.update { it.copy(errorMessage = null) }
    }

    /**
     * 轮询支付状态，直到订单为 PAID 或次数用尽。
     */
    suspend fun pollPaymentStatus(orderNo: String, maxAttempts: Int = 60, intervalMs: Long = 1000L): Boolean {
        // With the defaults, 60 checks are separated by 59 pauses of 1000 ms. A failed status call
        // counts as an attempt without stopping the loop.
        repeat(maxAttempts) { i ->
            val result = paymentRepository.getPaymentStatus(orderNo)
            val data = result.getOrNull()
            if (data?.status == "PAID") return true
            if (i < maxAttempts - 1) delay(intervalMs)
        }
        return false
    }
}
