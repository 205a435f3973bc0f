/*
 * Holds the coin history state and starts loadHistory once, when the ViewModel is created. The
 * class has no reload method, so a fresh load needs a new instance. _uiState is internal, so code
 * outside the class in the same module can write it.
 */
package com.quarero.ui.screens.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.SubscriptionRepository
import app.subscription.CoinHistoryUiState
import app.subscription.loadHistory

class CoinHistoryViewModel(
    val subscriptionRepository: SubscriptionRepository,
) : ViewModel() {

    internal val _uiState = MutableStateFlow(CoinHistoryUiState())
    val state: StateFlow<CoinHistoryUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            loadHistory()
        }
    }
}
