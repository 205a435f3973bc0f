/*
 * Reloads the first page of stories in the background. It writes only the list fields, so no
 * loading flag or error message appears.
 */
package app.story.ui

import app.i18n.localize

class QuietRefreshJob(
    private val viewModel: DiscoverViewModel2,
    private val requestId: Long
) {
    suspend fun run() {
        try {
            val pageResult = if (viewModel.currentCategory == localize("全部")) {
                viewModel.storyRepository.getStories(1, 20)
            } else {
                viewModel.storyRepository.getStoriesByCategory(viewModel.currentCategory, 1, 20)
            }

            // If viewModel.requestId moved on during the fetch, the page is dropped so an older
            // result cannot replace a newer one.
            if (requestId != viewModel.requestId) return

            pageResult.onSuccess { page ->
                val state = viewModel._uiState
                while (true) {
                    val current = state.value
                    // The loop retries when another writer changed the state in between. Example:
                    // page 1 of 3 gives hasMore true; page 1 of 1 gives false.
                    val updated = current.copy(
                        stories = page.stories,
                        totalCount = page.totalElements.toInt(),
                        hasMore = page.page < page.totalPages,
                        currentPage = 1
                    )
                    if (state.compareAndSet(current, updated)) break
                }
            }
        } catch (e: Exception) {
            // Quiet refresh: failures are ignored.
        }
    }
}
