package app.story.ui

import androidx.compose.foundation.lazy.LazyListState

internal class IsNearListEndCheck(
    private val listState: LazyListState,
) : () -> Boolean {
    // True once the last visible item is within three items of the end of the list.
    override fun invoke(): Boolean {
        val layoutInfo = listState.layoutInfo
        // An empty or not yet laid out list reports false.
        val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: return false
        // With 20 items, the check turns true once index 17 is visible.
        return lastVisibleIndex >= layoutInfo.totalItemsCount - 3
    }
}
