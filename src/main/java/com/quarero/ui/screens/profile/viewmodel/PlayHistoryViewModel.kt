/*
 * Keeps play-history screen state in uiState and runs loadHistoryCoroutine in viewModelScope, once
 * at creation and again on each loadHistory call.
 */
package com.quarero.ui.screens.profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.StoryRepository
import app.profile.state.PlayHistoryUiState
import app.profile.state.loadHistoryCoroutine

class PlayHistoryViewModel(
    internal val storyRepository: StoryRepository,
) : ViewModel() {

    val uiState = MutableStateFlow(PlayHistoryUiState())

    init {
        viewModelScope.launch {
            loadHistoryCoroutine()
        }
    }

    fun loadHistory() {
        // Each call launches a new coroutine without cancelling an earlier one.
        viewModelScope.launch { loadHistoryCoroutine() }
    }
}
