package com.quarero.ui.screens.story

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.StoryRepository
import app.story.ui.EducationalStoriesUiState

class EducationalStoriesViewModel(
    storyRepository: StoryRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(EducationalStoriesUiState())
    val uiState: StateFlow<EducationalStoriesUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // This only clears the loading flag; no data is fetched here. Because it runs in a
            // launched coroutine, the first value collectors see may still be the initial state.
            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

}
