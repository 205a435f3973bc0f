/*
 * Loads the next page of discover stories into the view model's UI state. invoke picks a
 * repository call by category, then discards the outcome if viewModel.requestId no longer equals
 * requestVersion. Otherwise it clears isLoadingMore and either appends the stories or stores an
 * error.
 */
package app.story.ui

import app.i18n.localize
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * 文件: app/story/ui/LoadMoreStoriesContinuation.kt
 */
class LoadMoreStoriesContinuation(
    private val viewModel: DiscoverViewModel2,
    private val pageIndex: Int,
    private val requestVersion: Long
) {
    operator suspend fun invoke(coroutine: CoroutineScope) {
        val currentState = viewModel._uiState
        val isAllCategory = viewModel.currentCategory == localize("全部")
        val result = try {
            when {
                // Searching in the all category fetches nothing, so the null result only clears
                // isLoadingMore at the end.
                isAllCategory && viewModel.searchKeyword.isNotEmpty() -> {
                    null
                }
                isAllCategory -> viewModel.storyRepository.getStories(pageIndex, 10)
                else -> viewModel.storyRepository.getStoriesByCategory(
                    viewModel.currentCategory,
                    pageIndex,
                    10
                )
            }
        } catch (e: CancellationException) {
            // a cancelled load leaves the state untouched
            return
        } catch (e: Exception) {
            // Other exceptions become a failed Result, so onFailure reports them.
            Result.failure(e)
        }
        // a newer request has replaced this one
        if (requestVersion != viewModel.requestId) return
        // totalCount keeps the larger of the old count (0 when null) and totalElements, and
        // hasMore holds while page.page is below totalPages, so page 2 of 3 gives true and page 3
        // of 3 gives false.
        result?.fold(
            onSuccess = { page ->
                currentState.update { state ->
                    state.copy(
                        isLoadingMore = false,
                        stories = state.stories + page.stories,
                        totalCount = maxOf(state.totalCount ?: 0, page.totalElements.toInt()),
                        hasMore = page.page < page.totalPages,
                        currentPage = pageIndex
                    )
                }
            },
            onFailure = { exception ->
                currentState.update { state ->
                    state.copy(
                        isLoadingMore = false,
                        errorMessage = exception.message ?: localize("加载失败")
                    )
                }
            }
        ) ?: run {
            currentState.update { state -> state.copy(isLoadingMore = false) }
        }
    }
}
