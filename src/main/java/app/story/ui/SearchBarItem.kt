/*
 * Renders the search bar as lazy-list item content, feeding it the caller's state holders and
 * callbacks. Query text, expansion and bounds are MutableState objects owned by the caller, so
 * each recomposition reads their current values. Query edits and input clearing are routed through
 * handler objects built from the view model, the query state and the selected category.
 */
package app.story.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.dp

internal class SearchBarItem(
    private val expandedState: MutableState<Boolean>,
    private val searchHistory: SnapshotStateList<String>,
    private val onSearch: (String) -> Unit,
    private val onClear: () -> Unit,
    private val onHistoryClick: (String) -> Unit,
    private val bounds: MutableState<Rect?>,
    private val query: MutableState<String>,
    private val viewModel: DiscoverViewModel2,
    private val selectedCategory: MutableState<String?>,
    private val onSubmit: () -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SearchBar(
            searchQuery = query.value,
            onSearchQueryChange = StoryTitleChangeHandler(viewModel, query, selectedCategory),
            expanded = expandedState.value,
            onExpandedChange = remember(expandedState) { VisibilityStateSetter(expandedState) },
            searchHistory = searchHistory,
            onSearch = onSearch,
            onClear = onClear,
            onHistoryClick = onHistoryClick,
            onClearInput = ClearInputAction(viewModel, onSubmit, query, selectedCategory),
            onBoundsChange = remember(bounds) { BoundsStateSetter(bounds) },
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
