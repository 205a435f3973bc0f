/*
 * Shows the discover screen's category filter row, reading categories from keyword and the
 * selection from current, and routing taps through a CategorySelectHandler built from toggle,
 * viewModel, multiline and current.
 */
package app.story.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

@Composable
fun LazyItemScope.DiscoverScreenItem(
    keyword: State<DiscoverUiState>,
    current: MutableState<String>,
    toggle: () -> Unit,
    viewModel: Function0<Unit>,
    multiline: DiscoverViewModel
) {
    CategoryFilterRow(
        categories = keyword.value.categories,
        currentCategory = current.value,
        onCategorySelected = CategorySelectHandler(toggle, viewModel, multiline, current)
    )
}
