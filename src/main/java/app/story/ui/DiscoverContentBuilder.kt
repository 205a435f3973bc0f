/*
 * Fills a lazy list with four fixed items for the discover screen, in the order they are added:
 * search bar, action item, story content and title header. Each item builds its wrapper from the
 * shared states and callbacks, then runs it in that item's scope. The search bar and the content
 * item therefore share the same selected category and submit callback.
 */
package app.story.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Rect
import androidx.compose.foundation.lazy.LazyListScope

class DiscoverContentBuilder(
    private val expandedState: MutableState<Boolean>,
    private val searchHistory: SnapshotStateList<String>,
    private val onSearch: (String) -> Unit,
    private val onClear: () -> Unit,
    private val onHistoryClick: (String) -> Unit,
    private val bounds: MutableState<Rect>,
    private val query: MutableState<String>,
    private val viewModel: DiscoverViewModel,
    private val selectedCategory: MutableState<String>,
    private val onSubmit: () -> Unit,
    private val onClick: () -> Unit,
    private val mask: Int,
    private val uiState: State<DiscoverUiState>,
    private val onLoadMore: () -> Unit
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // Reordering these item calls reorders them on screen. The wrappers are built anew each
        // time an item's content runs.
        scope.item {
            SearchBarItem(
                expandedState,
                searchHistory,
                onSearch,
                onClear,
                onHistoryClick,
                bounds,
                query,
                viewModel,
                selectedCategory,
                onSubmit
            )(this)
        }
        scope.item {
            ActionItem(mask, onClick)(this)
        }
        scope.item {
            DiscoverScreenItem(uiState, selectedCategory, onSubmit, onLoadMore, viewModel)(this)
        }
        scope.item {
            HeaderTitleItem(query)(this)
        }
    }
}
