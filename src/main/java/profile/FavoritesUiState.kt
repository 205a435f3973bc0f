package profile

import com.quarero.data.model.Story

/**
 * 收藏页面UI状态 - data class
 */
data class FavoritesUiState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val favorites: List<Story> = emptyList()
)
