/*
 * Immutable story detail screen state, replaced through copy; the defaults mean idle, no error, no
 * story and not a favorite.
 */
package app.story.ui

import com.quarero.data.model.Story

data class StoryDetailUiState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val story: Story? = null,
    val isFavorite: Boolean = false,
)
