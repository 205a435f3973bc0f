/*
 * Reloads coin history from page 1 with page size 20. On success it replaces the records, and on
 * failure it clears them and stores an error message.
 */
package app.subscription

import app.i18n.localize
import com.quarero.ui.screens.subscription.CoinHistoryViewModel
import kotlinx.coroutines.flow.update

suspend fun CoinHistoryViewModel.loadHistory() {
    // The reset runs before the request, so the loading state shows at once. `records` is not
    // cleared here, so old rows stay visible until the result arrives.
    _uiState.update {
        it.copy(
            isLoading = true,
            isLoadingMore = false,
            currentPage = 1,
            hasMore = true,
            errorMessage = null
        )
    }

    val result = subscriptionRepository.getCoinHistory(page = 1, pageSize = 20)

    result.fold(
        onSuccess = { response ->
            _uiState.update {
                it.copy(
                    isLoading = false,
                    records = response.records,
                    currentPage = response.current,
                    hasMore = response.hasMore
                )
            }
        },
        onFailure = { error ->
            _uiState.update {
                // Setting `hasMore` to false stops further paging after a failed first load. The
                // error's own message is used before the localized fallback.
                it.copy(
                    isLoading = false,
                    records = emptyList(),
                    hasMore = false,
                    errorMessage = error.message ?: localize("获取使用记录失败")
                )
            }
        }
    )
}
