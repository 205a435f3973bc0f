/*
 * Adds a single lazy-list item holding a category filter row. The row marks the current query
 * value as selected, and selection is handled by a handler built from both callbacks, the view
 * model and the query.
 */
package app.story.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

 fun LazyListScope.DiscoverItemContent(
    uiState: androidx.compose.runtime.State<DiscoverUiState>,
    query: MutableState<String>,
    scope: () -> Unit,
    listState: () -> Unit,
    viewModel: DiscoverViewModel
) {
        item {
            CategoryFilterRow(
                categories = uiState.value.categories,
                selectedId = query.value,
                onSelected = createDiscoverCategorySelectedHandler(scope, listState, viewModel, query)
            )
        }
    }
