/*
 * Keeps the profile screen's state in one StateFlow that starts as Loading. Construction launches
 * two coroutines on viewModelScope: one runs ProfileLoadDataCoroutine for the first load, and the
 * other observes notifications. Both receive this view model, so they can reach its internal
 * repositories and _uiState. refreshData reruns the loader with true. refreshQuietly fetches six
 * values at once and merges them into an existing Success state, keeping the old value wherever a
 * fetch yields null.
 */
package com.quarero.ui.screens.profile

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.DateFormatter
import app.preferences.PreferencesManager
import app.preferences.UserCreatedAtLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import profile.observeNotifications
import repository.ChildProfileRepository
import repository.StoryRepository
import repository.SubscriptionRepository
import repository.VoiceRepository

class ProfileViewModel(
    internal val childProfileRepository: ChildProfileRepository,
    internal val subscriptionRepository: SubscriptionRepository,
    internal val voiceRepository: VoiceRepository,
    internal val storyRepository: StoryRepository,
    private val preferencesManager: PreferencesManager,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Starts as Loading. refreshQuietly writes it only when it already holds Success, so a quiet
     * refresh before a successful load changes nothing.
     */
    internal val _uiState = MutableStateFlow<ProfileUiState>(ProfileUiState.Loading)
    val uiState: StateFlow<ProfileUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            ProfileLoadDataCoroutine(this@ProfileViewModel, false)()
        }
        // A separate launch lets the notification observer start without waiting for the initial
        // load to finish.
        viewModelScope.launch {
            observeNotifications(this@ProfileViewModel)
        }
    }

    fun refreshData() {
        // Uses the same loader as init, but passes true instead of false.
        viewModelScope.launch { ProfileLoadDataCoroutine(this@ProfileViewModel, true)() }
    }

    // Stories in the play history.
    internal suspend fun loadPlayCount(): Int = storyRepository.getPlayHistory().getOrNull()?.size ?: 0

    // Hours to one decimal from an hour up, else whole minutes.
    internal fun formatPlayDuration(seconds: Int): String =
        if (seconds >= 3600) "%.1fh".format(seconds / 3600.0) else "${seconds / 60}min"

    // Days since the stored creation date; 0 when it is missing, unparsable or in the future.
    private suspend fun companionDays(): Int {
        try {
            val createdAt = withContext(Dispatchers.IO) { UserCreatedAtLoader(preferencesManager).load() }
            if (createdAt.isEmpty()) return 0
            val created = DateFormatter.parse(createdAt)
            // A day is 86,400,000 ms and integer division truncates, so a creation time 47 hours
            // ago gives 1 day.
            val days = ((System.currentTimeMillis() - created) / (1000 * 60 * 60 * 24)).toInt()
            return if (days >= 0) days else 0
        } catch (e: Exception) {
            return 0
        }
    }

    fun refreshQuietly() {
        viewModelScope.launch {
            try {
                // All six async calls start together inside this launch, so awaiting them in order
                // below does not run them one after another. Each result is read with getOrNull,
                // so a failed fetch becomes null instead of throwing.
                val children = async { childProfileRepository.getChildren() }
                val subscription = async { subscriptionRepository.getUserSubscription() }
                val quota = async { subscriptionRepository.getMonthlyQuota() }
                val balance = async { subscriptionRepository.getCoinBalance() }
                val voiceModels = async { voiceRepository.getVoiceModels() }
                val durationSeconds = async { storyRepository.getPlayHistoryDuration() }

                val loadedChildren = children.await().getOrNull()
                val loadedSubscription = subscription.await().getOrNull()
                val loadedQuota = quota.await().getOrNull()
                val loadedBalance = balance.await().getOrNull()
                val loadedVoiceModels = voiceModels.await().getOrNull()
                val loadedDuration = durationSeconds.await().getOrNull()

                // This runs only after every fetch is awaited, so the IO read of the creation date
                // is not overlapped with the network calls.
                val companionDays = companionDays()

                // Uses the same threshold as formatPlayDuration: 5400 s gives "1.5h" and 3599 s
                // gives "59min". A missing duration shows "0h", not "0min".
                val playDuration = loadedDuration?.let { seconds ->
                    val hours = seconds / 3600.0
                    if (hours >= 1) "%.1fh".format(hours) else "${seconds / 60}min"
                } ?: "0h"

                val currentState = _uiState.value
                // In any state other than Success, the loaded values are dropped.
                if (currentState is ProfileUiState.Success) {
                    _uiState.value = currentState.copy(
                        children = loadedChildren ?: currentState.children,
                        // As in ProfileLoadDataCoroutine: an index past the new list's end falls back to the first child.
                        currentChildIndex = currentState.currentChildIndex.takeIf { loadedChildren == null || it in loadedChildren.indices } ?: 0,
                        voiceModels = loadedVoiceModels ?: currentState.voiceModels,
                        subscription = loadedSubscription ?: currentState.subscription,
                        quota = loadedQuota ?: currentState.quota,
                        balance = loadedBalance ?: currentState.balance,
                        playDuration = playDuration,
                        companionDays = companionDays,
                        isRefreshing = false
                    )
                }
            } catch (e: Exception) {
                // A failed quiet refresh keeps the current state.
            }
        }
    }
}
