/*
 * Loads the profile screen's data into the ProfileViewModel's state flow. It first shows a loading
 * state, then fetches children, subscription, quota, coin balance, voice models and play duration
 * at the same time inside one coroutineScope. It waits for all of them and publishes a single
 * Success state. The favorite count is fetched afterwards in a child coroutine and merged into
 * whatever Success state exists by then, so invoke returns only after that fetch ends too.
 */
package com.quarero.ui.screens.profile

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ProfileLoadDataCoroutine(
    private val model: ProfileViewModel,
    private val refresh: Boolean
) {
    suspend operator fun invoke() {
        val current = model.uiState.value as? ProfileUiState.Success
        // A first load with no Success state shows the full Loading state. A refresh keeps the
        // shown data and only sets isLoading. A non-refresh call over an existing Success state
        // changes nothing until the results arrive.
        if (!refresh) {
            if (current == null) {
                model._uiState.value = ProfileUiState.Loading
            }
        } else if (current != null) {
            model._uiState.value = current.copy(isLoading = true)
        }

        coroutineScope {
            val childrenDeferred = async { model.childProfileRepository.getChildren().getOrNull().orEmpty() }
            val subscriptionDeferred = async { runCatching { model.subscriptionRepository.getUserSubscription().getOrNull() }.getOrNull() }
            val quotaDeferred = async { runCatching { model.subscriptionRepository.getMonthlyQuota().getOrNull() }.getOrNull() }
            val balanceDeferred = async { runCatching { model.subscriptionRepository.getCoinBalance().getOrNull() }.getOrNull() }
            val voiceModelsDeferred = async { model.voiceRepository.getVoiceModels().getOrNull().orEmpty() }
            val playDurationDeferred = async {
                runCatching { model.storyRepository.getPlayHistoryDuration().getOrNull() }.getOrNull()
            }

            // Each failed part falls back to an empty or default value
            val children = try { childrenDeferred.await() } catch (e: Exception) { emptyList() }
            val subscription = try { subscriptionDeferred.await() } catch (e: Exception) { null }
            val quota = try { quotaDeferred.await() } catch (e: Exception) { null }
            val balance = try { balanceDeferred.await() } catch (e: Exception) { null }
            val voiceModels = try { voiceModelsDeferred.await() } catch (e: Exception) { emptyList() }
            val playDurationSec = try { playDurationDeferred.await() ?: 0 } catch (e: Exception) { 0 }
            // This call runs on its own after all the awaits, not alongside the other fetches.
            val playCount = try { model.loadPlayCount() } catch (e: Exception) { 0 }
            val playDuration = model.formatPlayDuration(playDurationSec)

            // The selected child is kept only while it is still in range. For example, a saved
            // index of 3 with 2 children resets to 0.
            val childIndex = if (children.isEmpty()) 0 else {
                val saved = current?.currentChildIndex ?: 0
                if (saved in children.indices) saved else 0
            }

            // favoriteCount keeps its previous value, or 0 on the first load, until the launched
            // fetch below replaces it.
            val state = ProfileUiState.Success(
                children = children,
                currentChildIndex = childIndex,
                voiceModels = voiceModels,
                subscription = subscription,
                quota = quota,
                balance = balance,
                favoriteCount = current?.favoriteCount ?: 0,
                playDuration = playDuration,
                playCount = playCount,
                isLoading = false
            )
            model._uiState.value = state

            launch {
                try {
                    // A null result leaves the count unchanged. The update only touches a Success
                    // state, so a Loading state set meanwhile is not overwritten.
                    val favorites = model.storyRepository.getFavoriteStories().getOrNull() ?: return@launch
                    val favoriteCount = favorites.size
                    model._uiState.update { existing ->
                        if (existing is ProfileUiState.Success) existing.copy(favoriteCount = favoriteCount) else existing
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
