/*
 * Invoking launches a coroutine in the view model's scope that asks the story repository to
 * unfavorite the given story id and type.
 */
package profile

import androidx.lifecycle.viewModelScope
import com.quarero.ui.screens.profile.FavoritesViewModel
import kotlinx.coroutines.launch

/**
 * 取消收藏操作
 */
class UnfavoriteAction(
    private val viewModel: FavoritesViewModel
) : (String, String) -> Unit {
    override fun invoke(storyId: String, storyType: String) {
        viewModel.viewModelScope.launch {
            // Success reloads the favorites list; failure copies the error message into the
            // current UI state, keeping its other fields.
            viewModel.storyRepository.unfavoriteStory(storyId, storyType)
                .onSuccess { viewModel.loadFavorites() }
                .onFailure { error ->
                    viewModel.uiState.value = viewModel.uiState.value.copy(
                        errorMessage = error.message
                    )
                }
        }
    }
}
