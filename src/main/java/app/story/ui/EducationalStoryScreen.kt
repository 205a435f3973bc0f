/*
 * Shows one educational scenario and moves the user from filling in a form to a generated story,
 * then to voice synthesis and playback. All screen content comes from the view model's uiState:
 * the form shows while there is no generated story, and the result view replaces it once there is
 * one. Effects select the scenario whenever scenarioCode changes and observe the view model's
 * notifications. Three dialogs follow state flags for the story quota, too few coins and a
 * finished audio job, and each one routes to a navigation callback after telling the view model.
 */
package app.story.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.i18n.localize
import app.theme.AppColors
import app.ui.create.QuotaLimitDialog
import app.ui.create.childSelectorSection
import app.ui.create.protagonistSection
import app.ui.create.wordCountPicker
import com.quarero.ui.screens.story.EducationalStoryViewModel

/**
 * One educational scenario (route educational_story/{scenarioCode}): the scenario and its goal, the
 * form, the generated story with its voice, then the player. The quota and coin alerts follow the
 * view model's states; the membership, purchase and invite pages are where they lead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EducationalStoryScreen(
    scenarioCode: String,
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit,
    onPlayClick: (String) -> Unit,
    onCheckSafetyClick: () -> Unit,
    onEducationClick: () -> Unit,
    onProfileClick: () -> Unit,
    onPlayNavClick: () -> Unit,
    onLessonsClick: () -> Unit,
    viewModel: EducationalStoryViewModel = hiltViewModel()
) {
    val state = viewModel.uiState.collectAsState().value
    // Reruns whenever scenarioCode changes, so the same view model can be pointed at a different
    // scenario without leaving the screen.
    LaunchedEffect(scenarioCode) { viewModel.selectScenario(scenarioCode) }
    // Keyed on the view model instance, so observation starts once per instance and is cancelled
    // when the screen leaves composition.
    LaunchedEffect(viewModel) { NotificationObserver(viewModel).observeNotifications() }

    Scaffold(
        containerColor = AppColors.background,
        topBar = {
            TopAppBar(
                title = { Text(state.scenario?.title ?: localize("寓教故事")) },
                navigationIcon = { IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = localize("返回")) } },
                actions = { IconButton(onClick = onEducationClick) { Icon(Icons.Filled.Info, contentDescription = localize("寓教于乐")) } }
            )
        }
    ) { padding ->
        Column(
            Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            val story = state.generatedStory
            state.scenario?.let { scenario ->
                Card(colors = CardDefaults.cardColors(containerColor = AppColors.card)) {
                    Text("${scenario.emoji} ${scenario.title}", Modifier.padding(12.dp), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                    with(EducationGoalText(scenario.description)) { invoke() }
                }
            }
            // A null generatedStory means the form is shown; once a story exists, the form and its
            // inputs are no longer drawn.
            if (story == null) {
                childSelectorSection(state.children, state.selectedChild, SelectChildReference(viewModel))
                protagonistSection(state.useChildAsProtagonist, state.customProtagonistName, ProtagonistToggleHandler(viewModel), CustomNameHandler(viewModel))
                OutlinedTextField(state.educationGoal, EducationGoalHandler(viewModel), Modifier.fillMaxWidth(), label = { Text(localize("教育目标")) })
                wordCountPicker(state.wordCount, state.isCustomWordCount, state.customWordCountInput, WordCountUpdateRef(viewModel), WordCountEnabledRef(viewModel), CustomWordCountInputRef(viewModel))
                if (state.isGenerating) {
                    LinearProgressIndicator(Modifier.fillMaxWidth())
                    Text(localize("AI 正在为您创作专属故事"))
                }
                // Disabled while generating, so repeated taps cannot start a second generation
                // during the first.
                Button(onClick = viewModel::generateStory, enabled = !state.isGenerating, modifier = Modifier.fillMaxWidth()) { Text(localize("开始创作故事")) }
            } else {
                Text(story.title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                Text(story.content, color = AppColors.bodyText, style = MaterialTheme.typography.bodyMedium)
                // The checks run in order: an existing audio URL always shows the play button,
                // even during synthesis; otherwise progress shows while synthesizing, a
                // record-voice link shows when no voice model is chosen, and only then the
                // synthesis button.
                when {
                    !story.audioUrl.isNullOrBlank() -> Button(onClick = { onPlayClick(story.id.toString()) }) { Text(localize("去播放")) }
                    state.isSynthesizing -> {
                        LinearProgressIndicator(Modifier.fillMaxWidth())
                        InfoHintRowLambda()
                    }
                    state.selectedVoiceModel == null -> TextButton(onClick = onCheckSafetyClick) { Text(localize("去录制声音")) }
                    else -> Button(onClick = CheckBalanceReference(viewModel)) { Text(localize("开始合成")) }
                }
                // Shown under every result state, including while synthesis is in progress.
                TextButton(onClick = ResetGenerationReference(viewModel)) { Text(localize("继续创作")) }
            }
            // The error shows under either view, and tapping it asks the view model to clear it.
            state.errorMessage?.let { Text(it, color = AppColors.coral, modifier = Modifier.clickable { viewModel.clearError() }) }
        }
    }

    // Both buttons dismiss the quota alert before navigating: the confirm button goes to the
    // profile and the dismiss button goes to the lessons callback.
    if (state.showStoryQuotaAlert) {
        AlertDialog(
            onDismissRequest = viewModel::dismissStoryQuotaAlert,
            title = QuotaExhaustedTitleLambda,
            text = { Text(state.storyQuotaAlertMessage) },
            confirmButton = { TextButton(onClick = { viewModel.dismissStoryQuotaAlert(); onProfileClick() }) { UpgradeMemberButtonText(AppColors.primary) } },
            dismissButton = { TextButton(onClick = { viewModel.dismissStoryQuotaAlert(); onLessonsClick() }) { Text(localize("邀请家人赚币")) } }
        )
    }
    // Passes the current balance, the coins needed and four actions, two of which lead to
    // onPlayNavClick and one to onProfileClick.
    if (state.showInsufficientCoinAlert) {
        QuotaLimitDialog(
            state.currentBalance, state.coinsNeeded, DismissCoinAlertAction(viewModel, onPlayNavClick),
            DismissCoinAlertAction(viewModel, onPlayNavClick), DismissCoinAlertAction(viewModel, onProfileClick), DismissCoinAlertRef(viewModel)
        )
    }
    if (state.showSuccessOverlay) {
        // The story id is taken from generatedStory and may be null here; its presence is passed
        // on to the confirm button's handler together with the play navigation.
        val storyId = state.generatedStory?.id?.toString()
        AlertDialog(
            onDismissRequest = viewModel::resetProgress,
            text = { Text(localize("故事音频制作完成！")) },
            confirmButton = { Button(onClick = SubmitThenCallback(viewModel, storyId != null) { onPlayClick(storyId!!) }) { SuccessOverlayButtonLabel(true).invoke(this) } },
            dismissButton = { Button(onClick = SubmitThenCallback(viewModel, true, onSearchClick)) { SuccessOverlayButtonLabel(false).invoke(this) } }
        )
    }
}
