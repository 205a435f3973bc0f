package com.quarero.ui.screens.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.SubscriptionRepository
import app.subscription.CoinHistoryUiState

class CoinHistoryViewModel(
    private val subscriptionRepository: SubscriptionRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(CoinHistoryUiState())
    val state: StateFlow<CoinHistoryUiState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            _state.value = _state.value.copy(isLoading = true)
            // Unlike the balance screen, the error message is kept here. Items keep their earlier
            // value when the request fails.
            subscriptionRepository.getCoinUsageHistory().onSuccess { items ->
                _state.value = _state.value.copy(isLoading = false, items = items)
            }.onError { msg, _ ->
                _state.value = _state.value.copy(isLoading = false, error = msg)
            }
        }
    }
}
