/*
 * Loads the purchasable coin packages on creation and offers waitForPaid, a helper that polls an
 * order until it is paid. On success the package list and the loading flag are set in one copy. On
 * failure only the flag is cleared. paymentManager is kept for callers to use, and this class
 * never calls it.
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
import app.subscription.PurchaseUiState

class PurchaseViewModel(
    val subscriptionRepository: SubscriptionRepository,
    val paymentRepository: PaymentRepository,
    val paymentManager: PaymentRouter,
) : ViewModel() {

    internal val mutableState = MutableStateFlow(PurchaseUiState())
    val state: StateFlow<PurchaseUiState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(isLoading = true)
            subscriptionRepository.getCoinPackages().onSuccess { list ->
                mutableState.value = mutableState.value.copy(isLoading = false, packages = list)
            }.onFailure {
                mutableState.value = mutableState.value.copy(isLoading = false)
            }
        }
    }

    // 轮询支付状态，直到订单为 PAID 或次数用尽
    suspend fun waitForPaid(orderId: String, maxAttempts: Int = 20, intervalMs: Long = 2000L): Boolean {
        repeat(maxAttempts) { i ->
            val r = paymentRepository.getPaymentStatus(orderId)
            // getOrNull turns a failed status call into null, so an error counts as not yet paid
            // and polling goes on. Only the exact string "PAID" ends the loop early.
            if (r.getOrNull()?.status == "PAID") return true
            // There is no pause after the last attempt. With the defaults, 20 checks are separated
            // by 19 pauses of 2000 ms, at most 38 s of waiting plus the time the calls take.
            if (i < maxAttempts - 1) delay(intervalMs)
        }
        // false means the order was never seen as PAID within the attempts. If maxAttempts is zero
        // or negative, repeat does nothing and false returns at once.
        return false
    }
}
