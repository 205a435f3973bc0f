/*
 * Loads the coin balance into a state flow as soon as the ViewModel is created. A failed load only
 * clears the loading flag, so any balance already shown stays. refresh hands the work to
 * LoadBalanceContinuation, which receives this instance and can reach mutableState because that
 * flow is internal.
 */
package com.quarero.ui.screens.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.SubscriptionRepository
import app.subscription.CoinBalanceUiState
import app.subscription.LoadBalanceContinuation

class CoinBalanceViewModel(
    val subscriptionRepository: SubscriptionRepository,
) : ViewModel() {

    internal val mutableState = MutableStateFlow(CoinBalanceUiState())
    val state: StateFlow<CoinBalanceUiState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(isLoading = true)
            // getCoinBalance returns a Result, so the onSuccess and onFailure branches are
            // exclusive and exactly one of them runs.
            subscriptionRepository.getCoinBalance().onSuccess { data ->
                mutableState.value = mutableState.value.copy(isLoading = false, balance = data)
            }.onFailure {
                // No error field is set, so a failure is silent apart from the spinner stopping.
                mutableState.value = mutableState.value.copy(isLoading = false)
            }
        }
    }

    fun refresh() {
        // The continuation object is passed as the coroutine body. Each refresh call starts its
        // own coroutine, and an earlier refresh that is still running is not cancelled.
        viewModelScope.launch(block = LoadBalanceContinuation(this))
    }

}
