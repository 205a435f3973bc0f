package com.quarero.ui.screens.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.story.FeatureInterestUiState
import app.feature.story.FollowFeatureAction
import app.feature.story.LoadFeatureStatusAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.FeatureInterestRepository

/** Follow state of one coming feature: whether this user follows it and how many do. */
class FeatureInterestViewModel(
    internal val repository: FeatureInterestRepository
) : ViewModel() {
    internal val _uiState = MutableStateFlow(FeatureInterestUiState())
    val uiState: StateFlow<FeatureInterestUiState> = _uiState.asStateFlow()

    fun observeInterest(featureKey: String) {
        // Replaces the whole state, so a previous key's follow flag or error never carries over.
        _uiState.value = FeatureInterestUiState(featureKey = featureKey, isLoading = true)
        viewModelScope.launch { LoadFeatureStatusAction(this@FeatureInterestViewModel, featureKey)() }
    }

    fun follow(featureKey: String, title: String) {
        // Shown as followed at once, before the request is sent.
        _uiState.update { it.copy(isFollowing = true) }
        viewModelScope.launch { FollowFeatureAction(this@FeatureInterestViewModel, featureKey)() }
    }

    /** The backend has no unfollow call (only feature-interest/{key} and .../follow), so this changes nothing. */
    fun unfollow(featureKey: String, title: String) {
    }

    fun clearError() = _uiState.update { it.copy(errorMessage = null) }
}
