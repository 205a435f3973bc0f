/*
 * Builds the scrolling discover list in a fixed order: the generated-story header, a section row,
 * the category content, an optional refresh row, an optional category-switch hint, one row per
 * story, then a loading-more or no-more footer. Every condition reads uiState.value during
 * composition, so any state change rebuilds the list. The view model, search query, playback
 * callback and refresh flags are passed straight down to the child items, which share them.
 */
package app.story.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.dp

@Composable
internal fun BoxScope.StoryRefreshContent(
    topContentPadding: Float,
    listState: LazyListState,
    isRefreshing: MutableState<Boolean>,
    generatedStoryIdsState: SnapshotStateList<String>,
    onGeneratedStoryVoiceSelected: (String) -> Unit,
    onTriggerStoryGeneration: () -> Unit,
    onGeneratedStoryClick: (String) -> Unit,
    searchBoxRectState: MutableState<Rect>,
    searchBoxRectInWindowStore: MutableState<String>,
    discoverViewModel: DiscoverViewModel,
    searchQuery: MutableState<String>,
    currentStoryPlayingState: () -> Unit,
    onSectionAction: () -> Unit,
    folderIndexState: Int,
    uiState: State<DiscoverUiState>,
    onStoriesAction: () -> Unit,
    isTopRefreshing: MutableState<Boolean>,
    onStoryClick: (String) -> Unit
) {
    // listState is supplied by the caller, so scroll position survives recomposition and can be
    // observed outside this list.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(top = 8.dp, bottom = 20.dp + topContentPadding.dp),
    ) {
        // The header stays first and is always present, whether or not any stories are loaded.
        item {
            DiscoverStoryItem(
                isRefreshing,
                generatedStoryIdsState,
                onGeneratedStoryVoiceSelected,
                onTriggerStoryGeneration,
                onGeneratedStoryClick,
                searchBoxRectState,
                searchBoxRectInWindowStore,
                discoverViewModel,
                searchQuery,
                currentStoryPlayingState
            )
        }

        item {
            DiscoverItemContent3(
                folderIndexState,
                onSectionAction
            )
        }

        item {
            DiscoverItemContent(
                uiState,
                searchQuery,
                currentStoryPlayingState,
                onStoriesAction,
                discoverViewModel
            )
        }

        // 故事列表非空时显示。
        if (uiState.value.stories.isNotEmpty()) {
            // Shown only when at least one story is loaded, so an empty list gets no refresh row.
            item {
                DiscoverItemContent2(
                    isTopRefreshing,
                    uiState
                )
            }
        }

        // Appears while a category switch is in progress, above any stories still listed.
        if (uiState.value.isSwitchingCategory) {
            item {
                CategoryLoadingHint()
            }
        }

        // 故事列表分页
        items(
            items = uiState.value.stories,
            key = StoryIdMapper,
            contentType = GeneratedIndexedItemAdapter
        ) { story ->
            StoryLazyItem(
                story,
                onStoriesAction,
                onStoryClick
            )
        }

        // 底部加载指示器
        if (uiState.value.isLoadingMore) {
            // Comes after every story row, so it appears at the end of the list.
            item {
                LoadingMoreHint()
            }
        }

        // Requires a non-empty list, so an empty result with hasMore false shows neither stories
        // nor the end marker.
        if (!uiState.value.hasMore && uiState.value.stories.isNotEmpty()) {
            item {
                NoMoreHint()
            }
        }
    }
}
