/*
 * Fetches the page after `currentState.currentPage` and appends it to the loaded records. A
 * failure only clears the loading flag and sets an error, leaving records and paging unchanged.
 */
package app.subscription

import app.i18n.localize
import com.quarero.ui.screens.subscription.CoinHistoryViewModel
import kotlinx.coroutines.flow.update

suspend fun CoinHistoryViewModel.loadMore(currentState: CoinHistoryUiState) {
    _uiState.update { it.copy(isLoadingMore = true, errorMessage = null) }

    // The page number comes from the passed snapshot, not the live state: with `currentPage` 2 it
    // asks for page 3, with 20 rows.
    val result = subscriptionRepository.getCoinHistory(
        page = currentState.currentPage + 1,
        pageSize = 20
    )

    result.fold(
        onSuccess = { response ->
            _uiState.update {
                // Appends to the records as they are when the update runs, and takes `currentPage`
                // from the server's response.
                it.copy(
                    isLoadingMore = false,
                    records = it.records + response.records,
                    currentPage = response.current,
                    hasMore = response.hasMore
                )
            }
        },
        onFailure = { error ->
            _uiState.update {
                it.copy(
                    isLoadingMore = false,
                    errorMessage = error.message ?: localize("加载更多失败")
                )
            }
        }
    )
}
