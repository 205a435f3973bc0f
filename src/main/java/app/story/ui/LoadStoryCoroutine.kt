/*
 * Loads one story into the detail view model's state. It first sets loading and clears any earlier
 * error, then stores either the story or an error message. On success it launches a separate
 * favorite lookup and keeps that job on the view model, so a later toggle can wait for it; this
 * function returns without waiting for the lookup.
 */
package app.story.ui

import app.i18n.localize
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.quarero.ui.screens.story.StoryDetailViewModel

class LoadStoryCoroutine(private val viewModel: StoryDetailViewModel, private val storyId: String) {
    suspend operator fun invoke() {
        viewModel.mutableState.update { it.copy(
            isLoading = true,
            errorMessage = null
        ) }
        viewModel.storyRepository.getStoryDetail(storyId).onSuccess { story ->
            viewModel.mutableState.update { it.copy(
                isLoading = false,
                story = story
            ) }
            // 检查收藏状态
            viewModel.favoriteCheck = viewModel.viewModelScope.launch {
                viewModel.storyRepository.getFavoriteStories().onSuccess { favorites ->
                    val isFav = favorites.any { it.id.toString() == storyId }
                    viewModel.mutableState.update { it.copy(isFavorite = isFav) }
                }
            }
        }.onFailure { e ->
            viewModel.mutableState.update { it.copy(
                isLoading = false,
                errorMessage = e.message ?: localize("加载失败")
            ) }
        }
    }
}
