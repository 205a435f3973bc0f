/*
 * Holds favorites screen state in a MutableStateFlow and exposes it read-only as uiStateFlow.
 * Loading and unfavoriting run in viewModelScope, so that work is cancelled when the ViewModel is
 * cleared.
 */
package com.quarero.ui.screens.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.StoryRepository
import app.profile.state.FavoritesUiState
import app.profile.state.loadFavoritesCoroutine
import profile.UnfavoriteAction

class FavoritesViewModel(
    internal val storyRepository: StoryRepository
) : ViewModel() {

    val uiState = MutableStateFlow(FavoritesUiState())
    val uiStateFlow: StateFlow<FavoritesUiState> get() = uiState

    init {
        viewModelScope.launch {
        }
    }

    fun loadFavorites() {
        viewModelScope.launch { loadFavoritesCoroutine() }
    }

    /**
     * Builds an UnfavoriteAction around this ViewModel and invokes it. storyType is "library"
     * unless the caller passes another value.
     */
    fun unfavoriteStory(storyId: String, storyType: String = "library") = UnfavoriteAction(this)(storyId, storyType)
}
