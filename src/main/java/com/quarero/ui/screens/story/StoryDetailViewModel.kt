package com.quarero.ui.screens.story

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import repository.StoryRepository
import app.story.ui.StoryDetailUiState

/**
 * StoryDetailViewModel - 管理单个故事详情
 */
class StoryDetailViewModel(
    private val storyRepository: StoryRepository,
) : ViewModel() {

    /**
     * No loading code writes to this state, so it keeps its default value.
     */
    private val _state = MutableStateFlow(StoryDetailUiState())
    val state: StateFlow<StoryDetailUiState> = _state.asStateFlow()
}
