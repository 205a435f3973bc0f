/*
 * Holds the invite-family-reward UI state in a StateFlow that starts from the default state, and
 * starts a refresh coroutine when the view model is created.
 */
package com.quarero.ui.screens.profile

import androidx.lifecycle.ViewModel
import profile.InviteFamilyRewardRefresh
import profile.InviteFamilyRewardUiState
import repository.StoryRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/** Invite Family Reward 视图模型。 */
class InviteFamilyRewardViewModel(
    internal val storyRepository: StoryRepository
) : ViewModel() {
    /**
     * Only this module can write the state, and observers read it through the read-only state
     * property.
     */
    internal val mutableState = MutableStateFlow(InviteFamilyRewardUiState())
    val state: StateFlow<InviteFamilyRewardUiState> = mutableState.asStateFlow()

    init {
        // This runs once per instance, inside viewModelScope, so it is cancelled when the view
        // model is cleared.
        viewModelScope.launch { InviteFamilyRewardRefresh() }
    }
}
