/*
 * Builds the story library as one lazy list: the search field with recent search words, a
 * community entry card, category chips, a count header, the story cards and loading or end hints,
 * plus a play-all dialog. The query, the selected category, the history and the dialog flag live
 * in remembered state here, while stories, categories, paging flags and errors come from the view
 * model's uiState. Three effects drive the data: one runs once on entry, one reruns whenever the
 * near-end flag flips, and one reruns whenever the error message changes. Typing, clearing the
 * field and tapping a history word all go through the same query handler.
 */
package app.story.ui

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.preferences.SearchHistoryStore
import app.preferences.StringFormatter
import app.theme.AppColors
import com.quarero.data.model.Story

/**
 * The story library: search (with the recent search words), the community entry, categories, the
 * stories page by page (the next page loads near the list's end) and "play all", which hands the
 * listed stories to [onPlayStories] (true replaces the queue, false appends to it).
 */
@Composable
fun DiscoverScreen(
    onNavigateToPlayer: (String, String) -> Unit,
    onBackClick: () -> Unit,
    bottomNavVisible: Boolean,
    totalStories: Int,
    onPlayStories: (List<Story>, Boolean) -> Unit,
    viewModel: DiscoverViewModel2 = viewModel(factory = StoryViewModelFactory()),
) {
    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsState()
    val query = remember { mutableStateOf("") }
    // Starts on the localized "all" label; a chip shows as selected only when its text equals this
    // string exactly, so this label must match the matching entry in state.categories.
    val selectedCategory = remember { mutableStateOf(localize("全部")) }
    val searchHistory = remember { mutableStateListOf<String>() }
    val showPlayDialog = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // derivedStateOf recomputes on every scroll, but readers recompose only when its result
    // changes; it is keyed on listState so a new list state gets a new check.
    val isNearListEnd = remember(listState) { derivedStateOf(IsNearListEndCheck(listState)) }
    val onQueryChange = SearchQueryChangeHandler(viewModel, query, selectedCategory)

    // Keyed on Unit, so it runs once when the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) { LoadStoriesEffect(searchHistory, context)() }
    // Keyed on the flag's value, so it restarts each time the list moves into or out of its
    // near-end region.
    LaunchedEffect(isNearListEnd.value) { LoadMoreEffect(viewModel, isNearListEnd, uiState)() }
    // Restarts whenever the error message changes, including when it changes to null.
    LaunchedEffect(uiState.value.errorMessage) { ShowToastEffect(context, viewModel, uiState)() }

    val state = uiState.value
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(AppColors.background),
        state = listState,
        contentPadding = PaddingValues(top = 8.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item {
            // History chips are passed only while the query is empty, so typing hides them and
            // clearing the field brings them back.
            SearchBar(
                text = query.value,
                onTextChange = onQueryChange,
                history = if (query.value.isEmpty()) searchHistory else emptyList(),
                onSearch = { keyword ->
                    if (keyword.isNotBlank()) {
                        // Blank keywords are never saved; the store's returned list replaces the
                        // whole state list, so the chips show what the store keeps, in its order.
                        val saved = SearchHistoryStore.add(context, keyword)
                        searchHistory.clear()
                        searchHistory.addAll(saved)
                    }
                },
                onHistoryClick = onQueryChange,
                onClearHistory = {
                    SearchHistoryStore.clear(context)
                    searchHistory.clear()
                },
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
        // Tapping the community card calls onBackClick, not a separate navigation callback.
        item { FutureCommunityEntryCard(Modifier.padding(horizontal = 16.dp), onBackClick) }
        item {
            CategoryFilterRow(
                categories = state.categories,
                selectedCategory = selectedCategory.value,
                onCategorySelected = CategorySelectedHandler({ query.value = "" }, {}, viewModel, selectedCategory)
            )
        }
        if (state.stories.isNotEmpty()) {
            item {
                // The header shows totalCount when the view model has one and otherwise falls back
                // to the number of loaded stories; for example, 20 loaded of 137 shows 137, and a
                // null total shows 20.
                StoryListHeader(state.totalCount ?: state.stories.size, { showPlayDialog.value = true }, state.stories.size)
            }
        }
        // A spinner replaces the empty message while a category switch is under way or during a
        // first load with nothing listed yet; the empty text appears only when neither is true.
        if (state.isSwitchingCategory || (state.isLoading && state.stories.isEmpty())) {
            item { ListHint(null) }
        } else if (state.stories.isEmpty()) {
            item { ListHint(localize("暂无故事")) }
        }
        // Story ids are the item keys, so they must be unique in the list, because LazyColumn
        // rejects duplicate keys; the id is passed to the player as a string with the source
        // "library".
        items(state.stories, key = { it.id }) { story ->
            StoryCard(story, { onNavigateToPlayer(story.id.toString(), "library") }, Modifier.padding(horizontal = 16.dp))
        }
        // The bottom spinner takes precedence; the end-of-list text needs both no further pages
        // and at least one story, so an empty list never shows it beside the empty message.
        if (state.isLoadingMore) {
            item { ListHint(null) }
        } else if (!state.hasMore && state.stories.isNotEmpty()) {
            item { ListHint(localize("没有更多了")) }
        }
    }

    // The dialog's options depend on bottomNavVisible: its confirm label changes, and a second
    // button is offered only when it is true.
    if (showPlayDialog.value) {
        AlertDialog(
            onDismissRequest = { showPlayDialog.value = false },
            title = { Text(localize("播放全部")) },
            text = { PlaylistCountText(uiState, totalStories, bottomNavVisible)() },
            confirmButton = {
                TextButton(onClick = ApplyStoriesClick(onPlayStories, showPlayDialog, uiState)) {
                    Text(localize(if (bottomNavVisible) "清空并播放" else "开始播放"))
                }
            },
            dismissButton = {
                if (bottomNavVisible) {
                    TextButton(onClick = HideStoriesClick(onPlayStories, showPlayDialog, uiState)) {
                        Text(localize("加入播放列表"))
                    }
                }
            }
        )
    }
}

/** The search field; under it, while it is empty, the recent search words. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchBar(
    text: String,
    onTextChange: (String) -> Unit,
    history: List<String>,
    onSearch: (String) -> Unit,
    onHistoryClick: (String) -> Unit,
    onClearHistory: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The search action sends the field's current text; the trailing clear button calls
    // onTextChange with an empty string, so clearing takes the same path as typing.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(
            value = text,
            onValueChange = onTextChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(localize("搜索故事")) },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            trailingIcon = {
                if (text.isNotEmpty()) IconButton(onClick = { onTextChange("") }, content = DiscoverLambda10.instance)
            },
            singleLine = true,
            shape = RoundedCornerShape(24.dp),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch(text) })
        )
        // The recent-searches header and its clear button appear only when history is non-empty.
        if (history.isNotEmpty()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(localize("最近搜索"), Modifier.weight(1f), style = MaterialTheme.typography.labelMedium, color = AppColors.textSecondary)
                TextButton(onClick = onClearHistory) { Text(localize("清除")) }
            }
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A tapped history word goes to onHistoryClick, which in DiscoverScreen is the
                // query handler, so it fills the query but does not call onSearch and is not saved
                // again.
                history.forEach { keyword -> AssistChip(onClick = { onHistoryClick(keyword) }, label = { Text(keyword) }) }
            }
        }
    }
}

/**
 * A full-width card whose click goes straight to onClick; its content is supplied by
 * DiscoverLambda11.
 */
@Composable
fun FutureCommunityEntryCard(modifier: Modifier, onClick: () -> Unit) {
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.surface),
        content = DiscoverLambda11.instance
    )
}

/**
 * Each chip is marked selected by string equality with selectedCategory, so a duplicated category
 * name would show two selected chips.
 */
@Composable
fun CategoryFilterRow(categories: List<String>, selectedCategory: String, onCategorySelected: (String) -> Unit) {
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(categories) { category ->
            FilterChip(
                selected = category == selectedCategory,
                onClick = { onCategorySelected(category) },
                label = { Text(category) }
            )
        }
    }
}

/** "N stories" and the play-all button, shown above a non-empty list. */
@Composable
fun StoryListHeader(totalItems: Int, onPlayAll: () -> Unit, count: Int) {
    // The count text takes the remaining width through weight, pushing the play-all button to the
    // end.
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            StringFormatter.format("共 %s 个故事", totalItems),
            Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall,
            color = AppColors.textSecondary
        )
        // Enabled only when count is above zero; DiscoverScreen passes the loaded story count.
        TextButton(onClick = onPlayAll, enabled = count > 0) { Text(localize("播放全部")) }
    }
}

/**
 * The card's content is built by StoryCardContent for this story and run in the card's column
 * scope.
 */
@Composable
fun StoryCard(story: Story, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.surface),
        content = { StoryCardContent(story)(this) }
    )
}

/**
 * Draws a tinted rounded box with a fixed book emoji centred in it.
 */
@Composable
fun StoryCover(modifier: Modifier, coverUrl: String?) {
    Box(
        modifier = modifier.background(AppColors.primary.copy(alpha = 0.12f), RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center
    ) { Text("📖", style = MaterialTheme.typography.headlineMedium) }
}

/**
 * Shows nothing for null or blank tags; the accent flag only switches the text color between
 * primary and secondary.
 */
@Composable
fun StoryTags(tags: String?, isApprovedAccent: Boolean) {
    if (tags.isNullOrBlank()) return
    Text(
        tags,
        style = MaterialTheme.typography.labelSmall,
        color = if (isApprovedAccent) AppColors.primary else AppColors.textSecondary
    )
}

@Composable
fun StoryMeta(duration: Int?, ageGroup: String?) {
    // The duration is divided by 60 and rounded up, so 61 gives 2, 60 gives 1 and 120 gives 2;
    // null, zero or negative durations and a null age group are dropped.
    val parts = listOfNotNull(duration?.takeIf { it > 0 }?.let { StringFormatter.format("%s分钟", (it + 59) / 60) }, ageGroup)
    if (parts.isNotEmpty()) {
        // When both parts are dropped, no text is drawn at all; otherwise the parts are joined
        // with " · ".
        Text(parts.joinToString(" · "), style = MaterialTheme.typography.bodySmall, color = AppColors.textSecondary)
    }
}

/** A spinner (no text) or a short line of text across the list. */
@Composable
private fun ListHint(text: String?) {
    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        if (text == null) CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
        else Text(text, style = MaterialTheme.typography.bodySmall, color = AppColors.textSecondary)
    }
}
