/*
 * Renders the search bar inside a lazy list item, wiring the shared MutableStates, the view model
 * and the caller's callbacks into SearchBar. Each invoke reads the current query and enabled flag,
 * wraps state writes and actions in small callable objects, and hands them all to SearchBar with
 * horizontal padding.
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

/** 发现页的搜索栏条目：把搜索状态和回调接到 SearchBar 上。 */
class DiscoverStoryItem(
    private val isEnabled: MutableState<Boolean>,
    private val topics: SnapshotStateList<String>,
    private val onTopicSelected: (String) -> Unit,
    private val onRetry: () -> Unit,
    private val onTopicClick: (String) -> Unit,
    private val itemBounds: MutableState<Rect>,
    private val query: MutableState<String>,
    private val holder: DiscoverViewModel,
    private val inputText: MutableState<String>,
    private val onSubmit: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading query.value during composition subscribes this item, so any change to the query
        // recomposes it.
        val oldText: String = query.value
        val lambdaHolder: SearchQueryChangeHandler = SearchQueryChangeHandler(
            holder = holder,
            query = query,
            inputText = inputText
        )
        val enabled: Boolean = isEnabled.value
        // Keyed on the state object, the setter survives recompositions and is rebuilt only when a
        // different MutableState is passed in.
        val enabledSetter: (Boolean) -> Unit = remember(isEnabled) { EnabledSetter(isEnabled) }
        // Built anew on every invoke, like the change handler above, while the enabled setter and
        // bounds updater are remembered.
        val submitAction: (() -> Unit) = SubmitAction(
            viewModel = holder,
            onSubmit = onSubmit,
            query = query,
            inputText = inputText
        )
        val boundsUpdater = remember(itemBounds) { BoundsStateUpdater(itemBounds) }
        SearchBar(
            text = oldText,
            onValueChange = lambdaHolder,
            enabled = enabled,
            onEnabledChange = enabledSetter,
            topics = topics,
            onTopicSelected = onTopicSelected,
            onRetry = onRetry,
            onTopicClick = onTopicClick,
            onSubmit = submitAction,
            onBoundsChanged = boundsUpdater,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
