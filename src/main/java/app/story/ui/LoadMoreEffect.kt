/*
 * Requests the next page of stories once the list is near its end. The composed state gates the
 * call first, and then the view model's live paging flags are checked again before the load is
 * launched.
 */
package app.story.ui

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class LoadMoreEffect(
    private val viewModel: DiscoverViewModel2,
    private val isNearListEnd: State<Boolean>,
    private val state: State<DiscoverUiState>,
) {
    suspend operator fun invoke() {
        if (
            isNearListEnd.value &&
            !state.value.isLoading &&
            state.value.stories.isNotEmpty()
        ) {
            // The paging flags are read from the view model's live state, not the composed snapshot.
            val current = viewModel.uiState.value
            if (!current.isLoadingMore && current.hasMore && !current.isSwitchingCategory) {
                // If page 2 has loaded, currentPage is 2 and page 3 is requested.
                val page = current.currentPage + 1
                val requestVersion = viewModel.requestId
                // Setting isLoadingMore before launching makes a repeat call skip the load, so the
                // same page is not requested twice.
                viewModel._uiState.update { it.copy(isLoadingMore = true) }
                // Any earlier search job is cancelled, so only this load keeps running.
                viewModel.searchJob?.cancel()
                viewModel.searchJob = viewModel.viewModelScope.launch {
                    viewModel.loadStories(
                        page = page,
                        requestVersion = requestVersion,
                    )
                }
            }
        }
    }
}
