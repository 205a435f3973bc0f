package com.quarero.ui.screens.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.SubscriptionRepository
import app.subscription.CoinBalanceUiState

class CoinBalanceViewModel(
    private val subscriptionRepository: SubscriptionRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(CoinBalanceUiState())
    val state: StateFlow<CoinBalanceUiState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // This write lands before the request starts. Both outcomes below clear the flag, so
            // loading never stays true.
            _state.value = _state.value.copy(isLoading = true)
            // On failure the balance keeps its previous value and no error is set, so the screen
            // cannot tell a failure apart from an empty result.
            subscriptionRepository.getCoinBalance().onSuccess { data ->
                _state.value = _state.value.copy(isLoading = false, balance = data)
            }.onError { _, _ ->
                _state.value = _state.value.copy(isLoading = false)
            }
        }
    }

}
