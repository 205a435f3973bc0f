package app.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.i18n.localize
import app.theme.AppColors
import app.ui.components.ErrorView
import app.ui.components.LoadingView
import app.ui.components.PullRefreshContainer
import com.quarero.ui.screens.home.viewmodel.HomeViewModel

/**
 * The home tab: the child, coins and quota, tonight's companion card, the story to continue, the
 * recommended and popular stories and the voice card. Pulling down or retrying reloads everything.
 */
@Composable
fun HomeScreen(
    onOpenPlayer: (String) -> Unit,
    onOpenLibrary: () -> Unit,
    onOpenCreate: () -> Unit,
    onOpenHome: () -> Unit,
    onOpenMembership: () -> Unit,
    onOpenChildProfile: () -> Unit,
    onOpenCreateForm: () -> Unit,
    onOpenHowToSay: () -> Unit,
    onOpenGeneratedStory: (String) -> Unit,
    onOpenGeneratedStories: () -> Unit,
    onOpenProfile: () -> Unit,
    onOpenFeature: (String) -> Unit,
    onOpenPlayerFeature: (String) -> Unit,
    onOpenTodayEntry: () -> Unit,
    onOpenCompanionHistory: (String?) -> Unit,
    viewModel: HomeViewModel = hiltViewModel()
) {
    val state by viewModel.uiState.collectAsState()
    PullRefreshContainer(isRefreshing = state.isRefreshing, onRefresh = viewModel::loadHomeData) {
        val errorMessage = state.errorMessage
        when {
            state.isLoading -> LoadingView(message = localize("加载中..."))
            errorMessage != null -> ErrorView(message = errorMessage, onRetry = viewModel::loadHomeData)
            else -> Column(
                // The bottom padding keeps the last cards above the floating bottom bar (64 dp high, 12 dp off the edge).
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp).padding(bottom = 76.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                state.currentChild?.let { child ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable(onClick = onOpenChildProfile),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(child.name, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
                            Text(state.parentRole, style = MaterialTheme.typography.bodySmall, color = AppColors.textSecondary)
                        }
                        Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = AppColors.textSecondary)
                    }
                }
                VoiceProgressSection(state, onOpenMembership, onOpenMembership)()
                VoiceBadgeSection(state, onOpenMembership)()
                CompanionEntriesContent(
                    entries = state.companionStatuses,
                    onCreateTomorrow = onOpenHowToSay,
                    onCreateTonight = onOpenTodayEntry,
                    onViewly = onOpenGeneratedStories,
                    onSelectEntry = CompanionEntryClickHandler(
                        { storyId, _ -> onOpenGeneratedStory(storyId) },
                        { record -> onOpenCompanionHistory(record.entryType.rawValue()) }
                    )
                )
                state.recentStory?.let { PlayHistoryItem(it, null, onOpenPlayer)() }
                state.recommendedStory?.let { StoryVoiceTitle(it, state, onOpenPlayer)() }
                VoiceListSection(state, onOpenCreate, onOpenMembership, onOpenCreate)()
                ModifierSlotContentA(Modifier.fillMaxWidth(), onOpenCreateForm)
                if (state.hotStories.isNotEmpty()) {
                    StoryListSection(state, onOpenPlayer, onOpenLibrary)()
                }
            }
        }
    }
}
