/*
 * Immutable paging state for the coin history list. The defaults describe a first load in progress
 * at page 1.
 */
package app.subscription

import com.quarero.data.model.CoinHistory

data class CoinHistoryUiState(
    val isLoading: Boolean = true,
    val isLoadingMore: Boolean = false,
    val records: List<CoinHistory> = emptyList(),
    val currentPage: Int = 1,
    val hasMore: Boolean = true,
    val errorMessage: String? = null
)
