/*
 * Favorite-stories screen state, starting as loading with an empty list.
 */
package app.profile.state

import com.quarero.data.model.Story

data class FavoritesUiState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val favorites: List<Story> = emptyList(),
    val errorMessage: String? = null
)
