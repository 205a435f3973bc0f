/*
 * Shows the voice management page from VoiceManagementViewModel's VoiceState: a loading view, an
 * error view whose retry action is built from the view model, or the voice list. Navigation leaves
 * only through the callbacks passed in, which are handed to the list wrapper under its own slot
 * names. VoiceListContent lays a list out under a top bar. The cards after it are standalone
 * pieces for the header, the family relation plan, one voice and the add button.
 */
package com.quarero.ui.screens.voice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.i18n.localize
import app.theme.AppColors
import app.ui.components.ErrorView
import app.ui.components.LoadingView
import app.voice.ui.CLONE_RELATION_OPTIONS
import app.voice.ui.FamilyVoicePlanCardContent
import app.voice.ui.HeaderInfoCard as HeaderInfoCardContent
import app.voice.ui.VoiceListBuilder
import app.voice.ui.VoiceListScreenWrapper
import app.voice.ui.VoiceScreenComposables
import com.quarero.data.model.VoiceModel

/**
 * Exactly one of three states: Error carries text that is shown as is, and Success carries the
 * list, which may be empty.
 */
sealed class VoiceState {
    object Loading : VoiceState()
    data class Success(val voices: List<VoiceModel>) : VoiceState()
    data class Error(val message: String) : VoiceState()
}

/**
 * 声音管理页面: the voice list of VoiceManagementViewModel.
 */
@Composable
fun VoiceManagementScreen(
    onNavigateToCompanionVoice: (String) -> Unit,
    onBack: () -> Unit,
    onNavigateToVoiceDetail: (String) -> Unit,
    onNavigateToVoiceClone: () -> Unit,
    onNavigateToVoicePack: () -> Unit,
    viewModel: VoiceManagementViewModel = hiltViewModel()
) {
    // The effect below is keyed on Unit, so it checks state only when this screen enters
    // composition; it reloads only if the state is not Loading at that moment.
    val state by viewModel.stateFlow.collectAsState()
    // Coming back to the list (e.g. from voice clone) loads it anew; the first load is the view model's own.
    LaunchedEffect(Unit) { if (state !is VoiceState.Loading) viewModel.loadVoiceModels() }
    // The value is captured in s so the smart cast holds inside each branch. The wrapper's slots
    // differ from the destinations: onRetry opens the voice pack page, onHelp opens the clone
    // page, and onItemSelect and onLabelSelect both open the voice detail.
    when (val s = state) {
        is VoiceState.Loading -> LoadingView(message = localize("加载中..."))
        is VoiceState.Error -> ErrorView(message = s.message, onRetry = RefreshVoicesAction(viewModel))
        is VoiceState.Success -> VoiceListScreenWrapper(
            voices = s.voices,
            onBack = onBack,
            onSelect = VoiceIdCallback(onNavigateToCompanionVoice),
            onItemSelect = { onNavigateToVoiceDetail(it.id) },
            onLabelSelect = VoiceIdCallback(onNavigateToVoiceDetail),
            onRetry = onNavigateToVoicePack,
            onFooter = { onNavigateToCompanionVoice("") },
            onHelp = onNavigateToVoiceClone
        )
    }
}

/**
 * Opted in because TopAppBar is experimental in Material 3. The back icon calls onBack, the
 * actions call onHelp and onFooter, and Scaffold's padding is applied to the list so it starts
 * below the bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VoiceListContent(
    voices: List<VoiceModel>,
    onBack: () -> Unit,
    onSelect: (String) -> Unit,
    onItemSelect: (VoiceModel) -> Unit,
    onLabelSelect: (String) -> Unit,
    onRetry: () -> Unit,
    onFooter: () -> Unit,
    onHelp: () -> Unit,
    modifier: Modifier = Modifier
) {
    // VoiceListBuilder receives onFooter in two argument positions, so both of those list slots
    // run the same callback.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = VoiceScreenComposables.titleText,
                navigationIcon = { IconButtonContent(onBack) },
                actions = { TopAppBarActions(onHelpClick = onHelp, onMoreClick = { onFooter() }) }
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = VoiceListBuilder(voices, onSelect, onRetry, onItemSelect, onFooter, onLabelSelect, onFooter)
        )
    }
}

@Composable
fun HeaderInfoCard(voiceCount: Int) {
    Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color.White)) {
        // The count is passed straight through as the recorded voice count.
        HeaderInfoCardContent(recordedVoiceCount = voiceCount)
    }
}

/** One chip per family relation; the relations that already have a voice are selected. */
@Composable
fun FamilyVoicePlanCard(voices: List<VoiceModel>, onSelectVoice: (String) -> Unit) {
    Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color.White)) {
        // voiceLimit is given voices.size, the count of existing voices. The selected set holds
        // the relations of those voices, so two voices with the same relation select a single
        // chip.
        FamilyVoicePlanCardContent(
            voiceLimit = voices.size,
            voices = CLONE_RELATION_OPTIONS,
            selectedVoices = voices.map { it.relation }.toSet(),
            onVoiceClick = onSelectVoice
        )
    }
}

/**
 * Tapping the card runs onClick; the trailing icon button consumes its own tap and runs only
 * onSave.
 */
@Composable
fun VoiceModelCard(voice: VoiceModel, onClick: () -> Unit, onSave: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(voice.name, fontSize = 15.sp, color = AppColors.textPrimary)
                // Status is shown as raw text, unlike the profile page's voice card, which turns
                // it into ready or generating.
                Text("${voice.relation} · ${voice.status}", fontSize = 12.sp, color = AppColors.textSecondary)
            }
            IconButton(onClick = onSave, content = VoiceScreenComposables.moreActionsIcon)
        }
    }
}

@Composable
fun AddVoiceButton(onClick: () -> Unit) {
    // The card's inner content comes from VoiceScreenComposables, and the whole card is clickable.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        content = VoiceScreenComposables.addVoiceCardContent
    )
}
