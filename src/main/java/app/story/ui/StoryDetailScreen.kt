package app.story.ui

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppColors
import app.ui.components.ErrorView
import app.ui.components.LoadingView
import app.ui.components.SecondaryPageScaffold
import com.quarero.ui.screens.story.StoryDetailViewModel
import profile.resolveStoryCategory as storyTypeKey

/** A library story: its title, category and introduction, the favourite toggle, and play. */
@Composable
fun StoryDetailScreen(
    storyId: String,
    onBack: () -> Unit,
    onPlay: (String, String) -> Unit,
    viewModel: StoryDetailViewModel = hiltViewModel()
) {
    val uiState = viewModel.state.collectAsState()
    LaunchedEffect(storyId) { viewModel.loadStory(storyId) }
    val story = uiState.value.story
    SecondaryPageScaffold(
        title = story?.title ?: localize("故事详情"),
        onBackClick = onBack,
        actions = { with(StoryDetailActions(uiState, viewModel, storyId)) { invoke() } }
    ) { paddingValues ->
        when {
            uiState.value.isLoading -> LoadingView(Modifier.padding(paddingValues), localize("加载中..."))
            story == null -> ErrorView(
                Modifier.padding(paddingValues),
                uiState.value.errorMessage ?: localize("加载失败"),
                LoadStoryAction2(viewModel, storyId)
            )
            else -> Column(
                modifier = Modifier.padding(paddingValues).fillMaxSize().verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = story.title,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.headlineSmall,
                    fontWeight = FontWeight.Bold,
                    color = AppColors.textPrimary
                )
                Text(
                    text = listOfNotNull(story.category, story.ageGroup).joinToString(" · "),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.textSecondary
                )
                with(StoryDetailContent(story)) { Content() }
                Button(
                    onClick = { onPlay(story.id.toString(), storyTypeKey(story)) },
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                ) {
                    StoryDetailComposableSingletons.playIcon()
                    Spacer(Modifier.width(8.dp))
                    Text(localize("播放"))
                }
            }
        }
    }
}
