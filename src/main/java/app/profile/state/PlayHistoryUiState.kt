/*
 * Play-history screen state, starting as loading with an empty history list.
 */
package app.profile.state

import com.quarero.data.model.response.PlayHistory

data class PlayHistoryUiState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val history: List<PlayHistory> = emptyList(),
    val errorMessage: String? = null
)
