/*
 * Loads the favorite stories into the view model's uiState flow. Any old error is cleared first,
 * and the load ends with either the new list or an error message.
 */
package app.profile.state

import app.i18n.localize
import com.quarero.ui.screens.profile.FavoritesViewModel
import kotlinx.coroutines.flow.update

internal suspend fun FavoritesViewModel.loadFavoritesCoroutine() {
    // update applies each copy atomically to the flow's current value.
    uiState.update { it.copy(isLoading = true, errorMessage = null) }

    val result = storyRepository.getFavoriteStories()
    result.fold(
        onSuccess = { list ->
            uiState.update {
                it.copy(isLoading = false, favorites = list)
            }
        },
        onFailure = { error ->
            uiState.update {
                // A failure without a message falls back to a localized default text, and the
                // previous favorites list is kept.
                it.copy(isLoading = false, errorMessage = error.message ?: localize("加载失败"))
            }
        }
    )
}
