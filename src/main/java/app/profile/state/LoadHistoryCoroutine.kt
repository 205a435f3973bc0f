/*
 * Loads the play history into the view model's uiState flow. Any old error is cleared first, and
 * the load ends with either the new list or an error message.
 */
package app.profile.state

import app.i18n.localize
import com.quarero.ui.screens.profile.viewmodel.PlayHistoryViewModel
import kotlinx.coroutines.flow.update

internal suspend fun PlayHistoryViewModel.loadHistoryCoroutine() {
    // update applies each copy atomically to the flow's current value.
    uiState.update { it.copy(isLoading = true, errorMessage = null) }

    val result = storyRepository.getPlayHistory()
    result.fold(
        onSuccess = { list ->
            uiState.update {
                it.copy(isLoading = false, history = list)
            }
        },
        onFailure = { error ->
            uiState.update {
                // A failure without a message falls back to a localized default text, and the
                // previous history list is kept.
                it.copy(isLoading = false, errorMessage = error.message ?: localize("加载失败"))
            }
        }
    )
}
