package app.ui.create

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.i18n.localize
import app.preferences.StringFormatter
import app.theme.AppColors
import com.quarero.data.model.ChildProfile
import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.launch
import state.GenerationStatus

/**
 * The custom-story form (route create_form): the form, then the generated story with its voice,
 * then the player. The quota and coin alerts follow CreateSubmitAction's states.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GenerateButtonScreen(
    onVoiceRecorded: () -> Unit,
    preferredVoiceModelId: String?,
    onBack: () -> Unit,
    onVoiceCloneSuccess: () -> Unit,
    onNavigateToCreate: () -> Unit,
    onNavigateToPlayer: (String, String) -> Unit,
    onStartVoiceClone: () -> Unit,
    onNavigateToVoiceReview: () -> Unit,
    onNavigateToParentalGate: () -> Unit,
    viewModel: CreateViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val quotaMessage = remember { mutableStateOf("") }
    val showQuotaAlert = remember { mutableStateOf(false) }
    val coinBalance = remember { mutableStateOf(0) }
    val coinsNeeded = remember { mutableStateOf(0) }
    val showCoinAlert = remember { mutableStateOf(false) }
    LaunchedEffect(preferredVoiceModelId) { preferredVoiceModelId?.let { viewModel.selectVoice(it) } }

    Scaffold(
        containerColor = AppColors.background,
        topBar = { TopAppBar(title = { CreateStoryTitle() }, navigationIcon = { IconButton(onClick = onBack) { BackArrowIcon() } }) }
    ) { padding ->
        val state = uiState.value
        val story = state.generatedStory
        Column(Modifier.padding(padding)) {
            when {
                state.generationStatus == GenerationStatus.GENERATING -> {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth().padding(16.dp))
                    Text(StringFormatter.format("AI 正在为您创作专属故事") + " ${state.generationProgress}%", modifier = Modifier.padding(16.dp))
                }
                // The story scrolls in the space the error text leaves, so the buttons below it stay reachable.
                state.generationStatus == GenerationStatus.SUCCESS && story != null -> Column(Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    StoryTitleHeader(story)
                    StoryEditorContent(story)
                    voicePickerRow(state.voiceModels.filter { validVoiceId(it) != null }, state.selectedVoiceModelId, viewModel::selectVoice, onStartVoiceClone)
                    if (story.id in state.synthesizingStoryIds) {
                        val voice = state.voiceModels.firstOrNull { it.id == state.selectedVoiceModelId }?.name
                        GenerationStatusContent(remember(voice) { mutableStateOf(voice) })
                    } else if (!story.canPlay) {
                        Button(onClick = { scope.launch { viewModel.checkAudioSynthesisBalance(story.id) { viewModel.startSynthesis(story.id) } } }) { StartSynthesisButtonText() }
                    }
                    TextButton(onClick = { viewModel.resetGeneration() }) { ContinueCreateButtonText() }
                }
                else -> CreateScreenBody(viewModel, uiState, quotaMessage, showQuotaAlert, coinBalance, coinsNeeded, showCoinAlert)()
            }
            state.errorMessage?.let { Text(it, color = AppColors.coral, modifier = Modifier.padding(16.dp).clickable { viewModel.clearError() }) }
        }
    }

    if (showQuotaAlert.value) {
        AlertDialog(
            onDismissRequest = { showQuotaAlert.value = false },
            title = { QuotaExhaustedText() },
            text = { Text(quotaMessage.value) },
            confirmButton = { TextButton(onClick = { showQuotaAlert.value = false; onVoiceCloneSuccess() }) { UpgradeMemberButtonText() } },
            dismissButton = { TextButton(onClick = { showQuotaAlert.value = false }) { CancelDialogButtonText() } }
        )
    }
    // Both the generation check (local flags) and the synthesis check (state) open the same alert.
    val synthesisAlert = uiState.value.showSynthesisInsufficientCoinAlert
    if (showCoinAlert.value || synthesisAlert) {
        val balance = if (synthesisAlert) uiState.value.synthesisCurrentBalance else coinBalance.value
        val needed = if (synthesisAlert) uiState.value.synthesisCoinsNeeded else coinsNeeded.value
        QuotaLimitDialog(balance, needed, {
            showCoinAlert.value = false; viewModel.dismissInsufficientCoinAlert(); onVoiceRecorded()
        }, {
            showCoinAlert.value = false; viewModel.dismissInsufficientCoinAlert(); onVoiceRecorded()
        }, {
            showCoinAlert.value = false; viewModel.dismissInsufficientCoinAlert(); onVoiceCloneSuccess()
        }, { showCoinAlert.value = false; viewModel.dismissInsufficientCoinAlert() })
    }
    if (uiState.value.showSynthesisSuccessOverlay) {
        val storyId = uiState.value.synthesisSuccessStoryId
        AlertDialog(
            onDismissRequest = { viewModel.clearPendingNotice() },
            text = { Text(localize("故事音频制作完成！")) },
            confirmButton = { TextButton(onClick = onCreateSuccess(viewModel, storyId, { onNavigateToPlayer(it, "user") }, onBack)) { Text(localize("立即播放")) } },
            dismissButton = { TextButton(onClick = { viewModel.clearPendingNotice() }) { Text(localize("稍后再说")) } }
        )
    }
}

@Composable
internal fun ColumnScope.headerSection() = Card(colors = CardDefaults.cardColors(containerColor = AppColors.card)) { AiCreateCardHeader() }

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun childSelectorSection(children: List<ChildProfile>, selectedChild: ChildProfile?, onSelect: (ChildProfile) -> Unit) {
    if (children.isEmpty()) return
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        children.forEach { child -> FilterChip(selected = child.id == selectedChild?.id, onClick = { onSelect(child) }, label = { Text(child.nickname ?: child.name) }) }
    }
}

@Composable
internal fun customStoryForm(state: CreateUiState, viewModel: CreateViewModel, onSubmit: () -> Unit) {
    Card(shape = RoundedCornerShape(16.dp), colors = CardDefaults.cardColors(containerColor = AppColors.card)) {
        with(CustomStoryFormContent(state, viewModel)) { invoke() }
        Button(onClick = onSubmit, enabled = state.generationStatus != GenerationStatus.GENERATING, modifier = Modifier.fillMaxWidth().padding(16.dp)) { Text(localize("开始创作故事")) }
    }
}

@Composable
internal fun protagonistSection(useChildAsProtagonist: Boolean, customProtagonistName: String, onUseChildAsProtagonistChanged: (Boolean) -> Unit, onCustomProtagonistNameChanged: (String) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(localize("以孩子为主角"), modifier = Modifier.weight(1f))
        Switch(checked = useChildAsProtagonist, onCheckedChange = onUseChildAsProtagonistChanged)
    }
    if (!useChildAsProtagonist) OutlinedTextField(customProtagonistName, onCustomProtagonistNameChanged, Modifier.fillMaxWidth(), placeholder = { OptionalNameHint() })
}

@Composable
internal fun themeSection(storyTheme: String, onStoryThemeChanged: (String) -> Unit, themeSuggestions: List<String>, historyThemes: List<String>, onShuffleSuggestions: () -> Unit, onThemeSelected: () -> Unit) {
    sectionTitle(localize("故事主题"), onShuffleSuggestions)
    OutlinedTextField(storyTheme, onStoryThemeChanged, Modifier.fillMaxWidth(), placeholder = { ExampleThemeHint() })
    suggestionChips((themeSuggestions + historyThemes).distinct(), storyTheme, onStoryThemeChanged)
    TextButton(onClick = onThemeSelected) { Text(localize("随机灵感")) }
}

@Composable
internal fun styleSection(storyStyle: String, onApplyRandomStyle: (String) -> Unit, styleSuggestions: List<String>, onShuffleSuggestions: () -> Unit) {
    sectionTitle(localize("故事风格"), onShuffleSuggestions)
    suggestionChips(styleSuggestions, storyStyle, onApplyRandomStyle)
}

@Composable
internal fun elementsSection(storyElements: String, onStoryElementsChanged: (String) -> Unit, elementSuggestions: List<String>, onShuffleSuggestions: () -> Unit) {
    sectionTitle(localize("故事元素"), onShuffleSuggestions)
    OutlinedTextField(storyElements, onStoryElementsChanged, Modifier.fillMaxWidth())
    suggestionChips(elementSuggestions, "") { onStoryElementsChanged(if (storyElements.isBlank()) it else "$storyElements, $it") }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun wordCountPicker(wordCount: Int, isCustomWordCount: Boolean, customWordCountInput: String, onWordCountSelected: (Int) -> Unit, onIsCustomChanged: (Boolean) -> Unit, onCustomWordCountInputChanged: (String) -> Unit) {
    Text(localize("故事字数"))
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        listOf(300, 500, 800, 1000).forEach { n -> FilterChip(selected = !isCustomWordCount && wordCount == n, onClick = { onWordCountSelected(n) }, label = { Text(StringFormatter.format("%s字", n)) }) }
        FilterChip(selected = isCustomWordCount, onClick = { onIsCustomChanged(true) }, label = { Text(localize("自定义")) })
    }
    if (isCustomWordCount) OutlinedTextField(customWordCountInput, onCustomWordCountInputChanged, Modifier.fillMaxWidth())
}

@Composable
private fun sectionTitle(title: String, onShuffle: () -> Unit) = Row(verticalAlignment = Alignment.CenterVertically) {
    Text(title, modifier = Modifier.weight(1f))
    TextButton(onClick = onShuffle) { Text(localize("换一批")) }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun suggestionChips(items: List<String>, selected: String, onClick: (String) -> Unit) = FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
    items.forEach { item -> FilterChip(selected = item == selected, onClick = { onClick(item) }, label = { Text(item) }) }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun voicePickerRow(voices: List<com.quarero.data.model.VoiceModel>, selectedId: String?, onSelect: (String) -> Unit, onStartVoiceClone: () -> Unit) {
    Text(localize("选择声音模型"))
    if (voices.isEmpty()) TextButton(onClick = onStartVoiceClone) { Text(localize("去录制声音")) }
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        voices.forEach { v -> FilterChip(selected = v.id == selectedId, onClick = { onSelect(v.id) }, label = { Text(v.name.ifBlank { localize("未命名声音") }) }) }
    }
}
