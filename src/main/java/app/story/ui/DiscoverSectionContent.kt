/*
 * Captures the search bar's text, expansion state, suggestion items, modifier and callbacks, then
 * renders SearchBar with them when invoked. The held fields are fixed at construction, so changes
 * flow back only through the callbacks.
 */
package app.story.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect

internal class DiscoverSectionContent(
    private val text: String,
    private val onTextChange: (String) -> Unit,
    private val expanded: Boolean,
    private val onExpandedChange: (Boolean) -> Unit,
    private val items: List<String>,
    private val onItemSelected: (String) -> Unit,
    private val onRetry: () -> Unit,
    private val onSearch: (String) -> Unit,
    private val onLoadMore: () -> Unit,
    private val onBoundsChanged: (Rect) -> Unit,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        // onBoundsChanged is handed over under the name onSearchBarBoundsChanged and receives the
        // bar's bounds as a Rect.
        SearchBar(
            text = text,
            onTextChange = onTextChange,
            expanded = expanded,
            onExpandedChange = onExpandedChange,
            items = items,
            onItemSelected = onItemSelected,
            onRetry = onRetry,
            onSearch = onSearch,
            onLoadMore = onLoadMore,
            onSearchBarBoundsChanged = onBoundsChanged,
            modifier = modifier,
        )
    }
}
