package com.quarero.ui.screens.story

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import repository.StoryRepository
import app.story.ui.LoadStoryCoroutine
import app.story.ui.StoryDetailUiState

/**
 * StoryDetailViewModel - 管理单个故事详情
 */
class StoryDetailViewModel(
    internal val storyRepository: StoryRepository,
) : ViewModel() {

    /**
     * Written by LoadStoryCoroutine and ToggleFavoriteCoroutine.
     */
    internal val mutableState = MutableStateFlow(StoryDetailUiState())
    val state: StateFlow<StoryDetailUiState> = mutableState.asStateFlow()
    /** The favourite-status lookup LoadStoryCoroutine starts; a toggle waits for it. */
    internal var favoriteCheck: Job? = null

    suspend fun loadStory(storyId: String) = LoadStoryCoroutine(this, storyId)()
}
