package com.quarero.ui.screens.profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.StoryRepository
import app.profile.state.PlayHistoryUiState

class PlayHistoryViewModel(
    private val storyRepository: StoryRepository,
) : ViewModel() {

    /**
     * The state flow is exposed as mutable, so collectors can also write it.
     */
    val uiState = MutableStateFlow(PlayHistoryUiState())

    init {
        viewModelScope.launch {
        }
    }
}
