/*
 * Exposes the play-history UI state as a read-only StateFlow, backed by a private mutable flow
 * that starts at the default state.
 */
package com.quarero.ui.screens.profile

import androidx.lifecycle.ViewModel
import app.profile.state.PlayHistoryUiState
import repository.StoryRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Play History 视图模型。 */
class PlayHistoryViewModel(
    private val storyRepository: StoryRepository
) : ViewModel() {
    /**
     * Only this class can change the state.
     */
    private val mutableState = MutableStateFlow(PlayHistoryUiState())
    val state: StateFlow<PlayHistoryUiState> = mutableState.asStateFlow()
}
