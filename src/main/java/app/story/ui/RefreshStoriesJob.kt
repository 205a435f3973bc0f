/*
 * Loads the first page of stories into the discover UI state, either as keyword search results or
 * as a category listing. It sets the loading flag first, then fetches and uses isStale to check
 * that its request id is still current. It then writes either the result or the error message and
 * clears the flag. Every write retries compareAndSet against a freshly read state so concurrent
 * changes are not lost.
 */
package app.story.ui

import kotlinx.coroutines.CancellationException

class RefreshStoriesJob(
    private val viewModel: DiscoverViewModel,
    private val requestId: Long
) {
    suspend fun run() {
        val state = viewModel._uiState
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, current.copy(isLoading = true))) break
        }

        try {
            // A non-empty keyword takes priority over the category. The search branch returns here
            // and never reaches the category fetch.
            if (viewModel.searchKeyword.isNotEmpty()) {
                val result = viewModel.storyRepository.searchStories(viewModel.searchKeyword)

                if (viewModel.isStale(requestId)) return

                // Search has no paging: totalCount is the list size, and hasMore is true whenever
                // any story came back, so 0 results gives false.
                result.onSuccess { stories ->
                    while (true) {
                        val current = state.value
                        val updated = current.copy(
                            isLoading = false,
                            stories = stories,
                            totalCount = stories.size,
                            hasMore = stories.isNotEmpty(),
                            currentPage = 1,
                            errorMessage = null
                        )
                        if (state.compareAndSet(current, updated)) break
                    }
                }.onFailure { error ->
                    while (true) {
                        val current = state.value
                        val updated = current.copy(isLoading = false, errorMessage = error?.message)
                        if (state.compareAndSet(current, updated)) break
                    }
                }
                return
            }

            // A category equal to the translated all-category label selects the unfiltered
            // listing. Any other value is sent as a category filter. Both ask for page 1 with 20
            // items.
            val result = when {
                viewModel.currentCategory == TR.translate("全部") -> {
                    viewModel.storyRepository.getStories(1, 20)
                }
                else -> {
                    viewModel.storyRepository.getStoriesByCategory(viewModel.currentCategory, 1, 20)
                }
            }

            if (viewModel.isStale(requestId)) return

            // hasMore compares page numbers: page 1 of 3 total pages gives true, and page 1 of 1
            // gives false.
            result.onSuccess { page ->
                while (true) {
                    val current = state.value
                    val updated = current.copy(
                        isLoading = false,
                        stories = page.stories,
                        totalCount = page.totalElements.toInt(),
                        hasMore = page.page < page.totalPages,
                        currentPage = 1,
                        errorMessage = null
                    )
                    if (state.compareAndSet(current, updated)) break
                }
            }.onFailure { error ->
                while (true) {
                    val current = state.value
                    val updated = current.copy(isLoading = false, errorMessage = error?.message)
                    if (state.compareAndSet(current, updated)) break
                }
            }
        } catch (e: CancellationException) {
            // Cancelled: the state is left as it is.
        } catch (e: Exception) {
            // An exception from a superseded request is dropped instead of shown.
            if (viewModel.isStale(requestId)) return
            while (true) {
                val current = state.value
                val updated = current.copy(isLoading = false, errorMessage = e.message)
                if (state.compareAndSet(current, updated)) break
            }
        }
    }
}
