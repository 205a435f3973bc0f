/*
 * Shows the user's play history. The screen collects the view model's ui state and picks one of
 * four views in this order: loading, an error with a retry, an empty message, or the list. For the
 * list, toHistoryItem turns each PlayHistory into a PlayHistoryItem, and the items are grouped by
 * the formatted playedAt string. HistoryList then draws one header per group, followed by one
 * tappable card per story that reports the story's id and type to onPlayStory.
 */
package profile

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.preferences.DateFormatter
import app.theme.AppColors
import app.ui.components.ErrorView
import app.ui.components.LoadingView
import app.ui.components.SecondaryPageScaffold
import com.quarero.data.model.response.PlayHistory
import com.quarero.ui.screens.profile.viewmodel.PlayHistoryViewModel

/** The stories played lately, grouped by the day they were last played; a tap plays one again. */
@Composable
fun PlayHistoryScreen(
    onNavigateBack: () -> Unit,
    onPlayStory: (String, String) -> Unit,
    viewModel: PlayHistoryViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    SecondaryPageScaffold(title = localize("播放历史"), onBackClick = onNavigateBack) { paddingValues ->
        when {
            // Loading is tested first, so a reload hides rows that are already loaded.
            uiState.isLoading -> LoadingView(Modifier.padding(paddingValues), localize("加载中..."))
            // The error view appears only when there are no rows. If rows are present, the list is
            // drawn and the message is not shown here. uiState is a delegated local, so
            // errorMessage is not smart-cast after the null check, and the fallback keeps the
            // argument non-null.
            uiState.errorMessage != null && uiState.history.isEmpty() ->
                ErrorView(Modifier.padding(paddingValues), uiState.errorMessage ?: localize("加载失败")) { viewModel.loadHistory() }
            uiState.history.isEmpty() -> Box(Modifier.padding(paddingValues).fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(localize("还没有播放记录"), color = AppColors.textSecondary)
            }
            else -> HistoryList(
                uiState.history.map { it.toHistoryItem() }.groupBy { DateFormatter.formatMillis(it.playedAt) },
                onPlayStory,
                Modifier.padding(paddingValues)
            )
        }
    }
}

/**
 * Parses lastPlayedAt once and uses that value both for the shown text and for playedAt, which the
 * screen groups by. Any storyType other than "library" gets the second label.
 */
private fun PlayHistory.toHistoryItem(): PlayHistoryItem {
    val playedAt = DateFormatter.parse(lastPlayedAt)
    return PlayHistoryItem(
        storyId = storyId.toString(),
        storyType = storyType,
        title = storyTitle,
        storyTypeLabel = localize(if (storyType == "library") "故事库" else "我的作品"),
        lastPlayedAtText = DateFormatter.format(playedAt),
        coverUrl = coverUrl,
        position = currentTime.toLong(),
        duration = duration.toLong(),
        playedAt = playedAt
    )
}

/** One section per day, newest first as the server orders them; each row plays its story. */
@Composable
fun HistoryList(
    history: Map<String, List<PlayHistoryItem>>,
    onPlayStory: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.fillMaxSize().background(AppColors.background),
        contentPadding = PaddingValues(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The map comes from groupBy, which keeps the order in which each key first appears and
        // the order of items within a key. Sections and rows therefore follow the source list as
        // given.
        history.forEach { (day, items) ->
            item(key = day) {
                // The day string serves as both the header text and the header's item key.
                Text(day, style = MaterialTheme.typography.titleSmall, color = AppColors.textSecondary)
            }
            // Lazy list keys must be unique across the whole list, so a storyType:storyId pair may
            // occur only once in history. The type prefix keeps a library story and an own story
            // with the same id apart.
            items(items, key = { it.storyType + ":" + it.storyId }) { item ->
                Card(
                    modifier = Modifier.fillMaxWidth().clickable { onPlayStory(item.storyId, item.storyType) },
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White)
                ) {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(item.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = AppColors.titleColor)
                        // position and duration are treated as seconds and shown as
                        // minutes:seconds, with the seconds zero-padded and no hour field. For
                        // example, 125 gives 2:05 and 3725 gives 62:05.
                        Text(
                            "${item.storyTypeLabel} · ${item.lastPlayedAtText} · ${item.position / 60}:${"%02d".format(item.position % 60)} / ${item.duration / 60}:${"%02d".format(item.duration % 60)}",
                            style = MaterialTheme.typography.bodySmall,
                            color = AppColors.textSecondary
                        )
                    }
                }
            }
        }
    }
}
