/*
 * Renders the create tab: it collects the view model's UI state and shows a loading skeleton or a
 * pull-to-refresh list of creation entries and works. Dialogs, a voice-picker bottom sheet, a
 * snackbar and a share coachmark are layered on top, each shown from a remembered local flag or a
 * field of that state. Two flows span several recompositions. In the voice flow, a chosen story id
 * and voice start audio generation, and a keyed effect waits for that story to become READY before
 * closing the sheet and calling onPreview. In the share-guide flow, two SharedPreferences flags
 * decide whether the coachmark is shown once and then persisted as seen. The remaining composables
 * are cards, headers and placeholders that the list draws, plus helpers that turn a companion
 * record into colors or a timestamp and accept only numeric voice ids.
 */
package app.ui.create

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.CompanionStatusTone
import com.quarero.data.model.UserStory
import com.quarero.data.model.VoiceModel
import com.quarero.data.model.quickStatusMessage
import com.quarero.data.model.statusTone
import com.quarero.data.model.storyStatusLabel
import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeParseException
import app.theme.AppColors
import app.i18n.localize
import app.ui.components.PullRefreshContainer

/**
 * Entry composable of the tab. Navigation callbacks pass straight through to the list content or
 * to dialog buttons, and screen-local flags live in remember. Every overlay after the main Box is
 * composed only while its own flag or state field holds, so closing one means clearing that flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateTabScreen(
    onNavigateToCreate: () -> Unit,
    onNavigateToEducational: () -> Unit,
    onNavigateToTodayHappened: () -> Unit = {},
    onNavigateToHowToSay: () -> Unit = {},
    onNavigateToCompanionRecords: () -> Unit = {},
    onPreview: ((String, String) -> Unit)? = null,
    onNavigateToVoice: () -> Unit,
    onNoticeAction: () -> Unit = {},
    onQuotaAction: () -> Unit = {},
    onQuotaUpgrade: () -> Unit = {},
    viewModel: CreateViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Every new uiState snapshot recomposes this function, and each keyed remember and
    // LaunchedEffect below then compares its keys against the new values.
    val state by viewModel.uiState.collectAsState()
    val bottomPadding = bottomBarPadding()
    // The list state is created here rather than inside the list so that the share-guide effect
    // can scroll the list back to its first item.
    val listState = rememberLazyListState()
    // Keyed on context, so the preferences handle is fetched again only when the Context changes.
    // The two guide flags below read from it once, at first composition.
    val preferences = remember(context) {
        context.getSharedPreferences("create_tab_guide_prefs", Context.MODE_PRIVATE)
    }

    // Opened by the list's onPlayAll. Each dialog button and outside dismissal sets it back to
    // false.
    var showPlayAllDialog by remember { mutableStateOf(false) }
    var showVoiceSheet by remember { mutableStateOf(false) }
    // The sheet tracks a story id rather than a story object, so the story is looked up again from
    // state.userStories whenever its play state changes.
    var voiceSheetStoryId by remember { mutableStateOf<Long?>(null) }
    // Holds the voice picked in the sheet. The completion effect reads it when the audio is ready,
    // so that onPreview opens the story with that voice.
    var selectedVoiceId by remember { mutableStateOf<String?>(null) }
    // isVoiceRequestPending and voiceRequestSent are raised together in onGenerate and cleared
    // together on every exit path. The pending flag makes the sheet busy, and the sent flag arms
    // the completion effect.
    var isVoiceRequestPending by remember { mutableStateOf(false) }
    var voiceRequestSent by remember { mutableStateOf(false) }
    // Seeded from preferences, so a guide already shown in an earlier launch stays off. This
    // screen only ever clears the pending flag, never sets it.
    var shareGuidePending by remember {
        mutableStateOf(preferences.getBoolean("share_guide_pending_from_invite", false))
    }
    var shareGuideShown by remember {
        mutableStateOf(preferences.getBoolean("share_guide_shown_once", false))
    }
    // The coachmark is drawn only while both of these are set. The target id is also handed to the
    // list as shareGuideTargetId.
    var showShareFirstGuide by remember { mutableStateOf(false) }
    var pendingShareFirstTarget by remember { mutableStateOf<Long?>(null) }

    // The share work runs in the composition's coroutine scope, so it is cancelled if this screen
    // leaves composition.
    val onShareWork: (UserStory) -> Unit = { work ->
        scope.launch(block = ShareWorkCoroutine(viewModel, work, context))
    }

    // Stays false while no story is selected for the sheet. Otherwise it is true only while the
    // selected id is in state.synthesizingStoryIds.
    val isStoryGenerating = remember(state.synthesizingStoryIds, voiceSheetStoryId) {
        voiceSheetStoryId?.let { state.synthesizingStoryIds.contains(it) } ?: false
    }
    // Becomes null when the id is no longer in state.userStories, for example after a refresh
    // drops it. The completion effect then simply waits.
    val voiceSheetStory = remember(state.userStories, voiceSheetStoryId) {
        voiceSheetStoryId?.let { id -> state.userStories.firstOrNull { it.id == id } }
    }

    // Clears the voice-request state whenever the sheet closes. Because the effect also runs on
    // first composition with the flag false, the screen starts from a clean state.
    LaunchedEffect(showVoiceSheet) {
        if (!showVoiceSheet) {
            selectedVoiceId = null
            isVoiceRequestPending = false
            voiceRequestSent = false
        }
    }

    // Once the requested audio is ready, close the sheet and open the story with the chosen voice.
    LaunchedEffect(isStoryGenerating, isVoiceRequestPending, voiceRequestSent, state.errorMessage, voiceSheetStory) {
        // The effect restarts on every key change, but it does nothing until a request has been
        // sent, so browsing voices in the sheet has no effect here.
        if (!voiceRequestSent) return@LaunchedEffect
        // Any error message while a request is out stops the wait. The flags are cleared so the
        // sheet can be dismissed again, but the sheet stays open and nothing is previewed.
        if (state.errorMessage != null) {
            isVoiceRequestPending = false
            voiceRequestSent = false
            return@LaunchedEffect
        }
        // If the story is missing from the current list, the effect waits for a later change of
        // voiceSheetStory.
        val story = voiceSheetStory ?: return@LaunchedEffect
        // Both conditions must clear: the id has left synthesizingStoryIds and the story's
        // playState is READY. Either one alone keeps the sheet open.
        if (isStoryGenerating || story.playState != UserStory.PlayState.READY) return@LaunchedEffect
        // The voice is captured before showVoiceSheet goes false, because closing the sheet reruns
        // the reset effect, which nulls selectedVoiceId.
        val voiceId = selectedVoiceId
        isVoiceRequestPending = false
        voiceRequestSent = false
        showVoiceSheet = false
        voiceSheetStoryId = null
        // onPreview is optional, and with no selected voice the sheet only closes. The story id is
        // passed as a string.
        if (voiceId != null) {
            onPreview?.invoke(story.id.toString(), voiceId)
        }
    }

    // Shows the share coachmark once, after the user arrived through an invite.
    LaunchedEffect(state.userStories, shareGuidePending, shareGuideShown) {
        // Requires a pending invite flag and no earlier showing. Once both flags flip below, later
        // runs of this effect return here.
        if (!shareGuidePending || shareGuideShown) return@LaunchedEffect
        // If the list is still empty, the effect waits for stories to load and runs again when
        // state.userStories changes.
        val target = state.userStories.firstOrNull() ?: return@LaunchedEffect
        // The scroll suspends. If a key changes mid-scroll, the effect is cancelled before any
        // flag is written, and the restarted run repeats the whole sequence.
        listState.animateScrollToItem(0)
        pendingShareFirstTarget = target.id
        showShareFirstGuide = true
        // The in-memory flags change as well as the stored ones, so the key change they cause
        // stops this effect from showing the guide a second time.
        shareGuidePending = false
        shareGuideShown = true
        // Both keys are written in one editor and saved with apply, which is asynchronous. The
        // next launch starts with pending false and shown true.
        preferences.edit()
            .putBoolean("share_guide_pending_from_invite", false)
            .putBoolean("share_guide_shown_once", true)
            .apply()
    }

    // The coachmark hides itself after seven seconds.
    LaunchedEffect(showShareFirstGuide) {
        // The flag is this effect's key, so dismissing the coachmark early cancels the pending
        // delay below instead of letting it fire later.
        if (!showShareFirstGuide) return@LaunchedEffect
        // 7000 ms, after which both the flag and the target id are cleared, the same as a manual
        // dismiss.
        delay(7000L)
        showShareFirstGuide = false
        pendingShareFirstTarget = null
    }

    Scaffold(
        containerColor = AppColors.background
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(AppColors.background),
        ) {
            // While loading, the skeleton replaces the whole list, including the pull-to-refresh
            // container.
            if (state.isLoading) {
                CreateTabSkeleton()
            } else {
                // Pulling calls loadInitialData with forceRefresh = true, and the refresh
                // indicator follows state.isRefreshing.
                PullRefreshContainer(
                    state.isRefreshing,
                    { viewModel.loadInitialData(forceRefresh = true) },
                    Modifier.fillMaxSize(),
                    20.dp
                ) {
                    // The list gets the full state and the view model. onChooseVoice stores the
                    // story id before raising the sheet flag, so voiceSheetStory already resolves
                    // the first time the sheet is composed.
                    CreationEntriesSectionContent(
                        bottomPadding = bottomPadding,
                        listState = listState,
                        onNavigateToCreate = onNavigateToCreate,
                        onNavigateToEducational = onNavigateToEducational,
                        onNavigateToTodayHappened = onNavigateToTodayHappened,
                        onNavigateToHowToSay = onNavigateToHowToSay,
                        uiState = state,
                        onNavigateToCompanionRecords = onNavigateToCompanionRecords,
                        onPlayAll = { showPlayAllDialog = true },
                        onShareWork = onShareWork,
                        shareGuideTargetId = pendingShareFirstTarget,
                        onPreview = onPreview,
                        viewModel = viewModel,
                        onChooseVoice = { storyId ->
                            voiceSheetStoryId = storyId
                            showVoiceSheet = true
                        }
                    )
                }
            }

            // The coachmark is drawn after the list inside the same Box, so it sits above it. It
            // is placed at a fixed 206dp from the top, at the end edge.
            if (showShareFirstGuide && pendingShareFirstTarget != null) {
                ShareGuideCoachmark(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 206.dp, end = 16.dp),
                    onDismiss = {
                        showShareFirstGuide = false
                        pendingShareFirstTarget = null
                    }
                )
            }
        }

        if (showPlayAllDialog) {
            // Counts only stories in READY. The count is shown only when no playlist exists.
            val readyCount = state.userStories.count { it.playState == UserStory.PlayState.READY }
            val playlist = viewModel.playerService
            // A playlist counts only when the queue is non-empty and a current item exists. These
            // values are read from .value during composition, not collected, so they reflect the
            // queue as of the last recomposition.
            val hasPlaylist = playlist.queueFlow.value.isNotEmpty() && playlist.currentItemFlow.value != null
            val queueSize = playlist.queueFlow.value.size
            // With a playlist, confirm calls playAllStories(replaceQueue = false) to continue it.
            // Without one, it calls playAllStories(replaceQueue = true) to build a new queue.
            AlertDialog(
                onDismissRequest = { showPlayAllDialog = false },
                confirmButton = {
                    TextButton(onClick = {
                        showPlayAllDialog = false
                        viewModel.playAllStories(replaceQueue = !hasPlaylist)
                    }) {
                        Text(text = localize(if (hasPlaylist) "继续播放" else "开始播放"))
                    }
                },
                dismissButton = {
                    TextButton(onClick = {
                        showPlayAllDialog = false
                        if (hasPlaylist) {
                            // With a playlist, the dismiss button clears it as well as closing.
                            // Without one, it only closes the dialog.
                            viewModel.clearPlaylist()
                        }
                    }) {
                        Text(text = localize(if (hasPlaylist) "重新播放" else "取消"))
                    }
                },
                title = { Text(text = localize("播放全部")) },
                text = {
                    Text(
                        text = if (hasPlaylist) {
                            // Shows the remaining queue size when a playlist exists, and otherwise
                            // the number of ready stories.
                            localize("播放列表中还有 $queueSize 个故事")
                        } else {
                            localize("共有 $readyCount 个可播放的故事")
                        }
                    )
                }
            )
        }

        if (showVoiceSheet) {
            // The id is read once per composition, and the onGenerate lambda below captures this
            // value.
            val storyId = voiceSheetStoryId
            // Drops any voice model whose id fails validVoiceId, so the picker offers only voices
            // with numeric ids.
            val voices = state.voiceModels.filter { validVoiceId(it) != null }
            // Busy covers the gap between sending the request and the story entering
            // synthesizingStoryIds, and also the synthesis itself.
            val isBusy = isVoiceRequestPending || isStoryGenerating
            // Keyed on isBusy so the lambda captures the current value. While busy, swipe and
            // outside dismissals are ignored and the sheet stays open.
            val onDismiss = remember(isBusy) {
                {
                    if (!isBusy) {
                        showVoiceSheet = false
                        voiceSheetStoryId = null
                    }
                }
            }
            // skipPartiallyExpanded makes the sheet open fully, with no half-expanded stop.
            ModalBottomSheet(
                onDismissRequest = onDismiss,
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                containerColor = AppColors.background
            ) {
                VoicePickerSheetContent(
                    isBusy = isBusy,
                    voices = voices,
                    storyId = storyId,
                    selectedVoiceId = selectedVoiceId,
                    isRequestPending = isVoiceRequestPending,
                    isRequestSent = voiceRequestSent,
                    onSelectVoice = { selectedVoiceId = it },
                    onGenerate = { voiceId ->
                        if (storyId != null) {
                            // Both flags are raised before generateStoryAudio is called, so the
                            // completion effect is armed before any state change the call
                            // triggers. With a null storyId, nothing happens.
                            isVoiceRequestPending = true
                            voiceRequestSent = true
                            viewModel.generateStoryAudio(storyId, voiceId)
                        }
                    },
                    onNavigateToVoice = {
                        showVoiceSheet = false
                        voiceSheetStoryId = null
                        onNavigateToVoice()
                    }
                )
            }
        }

        // The snackbar shows for as long as state.errorMessage is non-null. The same error also
        // ends a pending voice request in the completion effect.
        state.errorMessage?.let { message ->
            Snackbar(
                modifier = Modifier.padding(16.dp),
                action = {
                    TextButton(onClick = { viewModel.clearError() }) {
                        Text(text = localize("知道了"))
                    }
                }
            ) {
                Text(text = message)
            }
        }

        // The balance and the coins needed come from state. Every callback dismisses the alert
        // first. Two of them then call onQuotaAction, one calls onQuotaUpgrade, and the last only
        // dismisses.
        if (state.showSynthesisInsufficientCoinAlert) {
            QuotaLimitDialog(
                state.synthesisCurrentBalance,
                state.synthesisCoinsNeeded,
                {
                    viewModel.dismissInsufficientCoinAlert()
                    onQuotaAction()
                },
                {
                    viewModel.dismissInsufficientCoinAlert()
                    onQuotaAction()
                },
                {
                    viewModel.dismissInsufficientCoinAlert()
                    onQuotaUpgrade()
                },
                { viewModel.dismissInsufficientCoinAlert() }
            )
        }

        // Each path calls clearLastError, and only the confirm button also calls onNoticeAction.
        // The body text is state.voiceCloneQuotaMessage.
        if (state.showVoiceCloneQuotaAlert) {
            AlertDialog(
                onDismissRequest = { viewModel.clearLastError() },
                confirmButton = {
                    TextButton(onClick = {
                        viewModel.clearLastError()
                        onNoticeAction()
                    }) {
                        Text(text = localize("去看看"))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { viewModel.clearLastError() }) {
                        Text(text = localize("稍后再说"))
                    }
                },
                title = { Text(text = localize("提示")) },
                text = { Text(text = state.voiceCloneQuotaMessage) }
            )
        }
    }
}

/**
 * Placeholder shown while state.isLoading holds. It is built only from translucent gray rounded
 * boxes: two side-by-side tiles, a short title bar and three rows.
 */
@Composable
fun CreateTabSkeleton() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // Two equal tiles of 130dp height, split by weight.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(130.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color.LightGray.copy(alpha = 0.35f))
            )
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color.LightGray.copy(alpha = 0.35f))
            )
        }

        Box(
            modifier = Modifier
                .width(160.dp)
                .height(22.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.LightGray.copy(alpha = 0.35f))
        )

        // Three 104dp rows stand in for work items.
        repeat(3) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(104.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.LightGray.copy(alpha = 0.35f))
            )
        }
    }
}

/**
 * Lays out the four creation cards as a 2x2 grid. The two companion records are passed only to the
 * top-row cards, where they drive the colors and status text.
 */
@Composable
fun CreationEntriesSection(
    onCustom: () -> Unit,
    onEducational: () -> Unit,
    onTodayHappened: () -> Unit,
    onHowToSay: () -> Unit,
    todayRecord: CompanionRecord?,
    howToSayRecord: CompanionRecord?
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Each row is 154dp tall, and weight(1f) on both cards splits the width evenly after the
        // 12dp gap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(154.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            TodayHappenedCard(
                onClick = onTodayHappened,
                record = todayRecord,
                modifier = Modifier.weight(1f)
            )
            HowToSayCard(
                onClick = onHowToSay,
                record = howToSayRecord,
                modifier = Modifier.weight(1f)
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(154.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            CustomStoryCard(
                modifier = Modifier.weight(1f),
                onClick = onCustom
            )
            EducationalStoryCard(
                modifier = Modifier.weight(1f),
                onClick = onEducational
            )
        }
    }
}

/**
 * A static card that calls onClick when tapped anywhere on it. Its text is fixed and aligned to
 * the top start.
 */
@Composable
fun CustomStoryCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val outlineShape = RoundedCornerShape(20.dp)
    // Here clickable sits on the Card's own modifier, after the shadow, so the whole card surface
    // is the tap target.
    Card(
        modifier = modifier
            .fillMaxHeight()
            .shadow(
                elevation = 4.dp,
                shape = outlineShape,
                ambientColor = Color.Black.copy(alpha = 0.04f),
                spotColor = Color.Black.copy(alpha = 0.08f)
            )
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.card),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "自定义故事",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
                fontSize = 15.sp
            )
            Text(
                text = "你的角色，你的风格",
                fontSize = 12.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Companion-entry card. With no record it shows a plain icon, title and subtitle. With a record it
 * adds a status pill, a border, a tinted gradient and a one-line status message, all colored by
 * companionPalette.
 */
@Composable
fun HowToSayCard(
    onClick: () -> Unit,
    record: CompanionRecord?,
    modifier: Modifier = Modifier
) {
    // Keyed on record only, so the palette is rebuilt when the record changes. AppColors.secondary
    // is the color used when there is no tone.
    val palette = remember(record) { companionPalette(record, AppColors.secondary) }

    Card(
        modifier = modifier
            .fillMaxHeight()
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(20.dp),
                ambientColor = Color.Black.copy(alpha = 0.04f),
                spotColor = Color.Black.copy(alpha = 0.08f)
            ),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.card),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = if (record != null) {
            // Drawn only when a record exists. Its alpha comes from the palette, ranging from 0.16
            // for NEUTRAL to 0.30 for READY.
            BorderStroke(1.dp, palette.accent.copy(alpha = palette.borderAlpha))
        } else {
            null
        }
    ) {
        // The gradient runs from the card color to the accent at the palette's bgAlpha. The 10dp
        // padding is applied after it, so it tints the full card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.linearGradient(
                        listOf(AppColors.card, palette.accent.copy(alpha = palette.bgAlpha))
                    )
                )
                .padding(10.dp)
        ) {
            // The tap target is this inner Box, inside the 10dp padding, rather than the Card
            // itself.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(onClick = onClick)
            ) {
                // The pill is aligned to the top end, over the centered column.
                record?.let {
                    CompanionStatusPill(
                        text = it.storyStatusLabel(),
                        color = palette.accent,
                        modifier = Modifier.align(Alignment.TopEnd)
                    )
                }
                // The extra 12dp top padding with a record keeps the centered content clear of the
                // pill.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = if (record != null) 12.dp else 0.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .background(palette.accent.copy(alpha = 0.18f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.ChatBubble,
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            tint = palette.accent
                        )
                    }
                    Text(
                        text = localize("慢慢说"),
                        color = AppColors.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // With a record, the subtitle is limited to one line to leave room for the
                    // status message below it.
                    Text(
                        text = localize("把难说的话讲软一点"),
                        color = AppColors.muted,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (record != null) 1 else 2
                    )
                    // The status line uses accentText from the palette, which differs from the
                    // accent alpha for READY (0.92) and PROCESSING (0.96).
                    record?.let {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = it.quickStatusMessage(),
                            color = palette.accentText,
                            fontSize = 11.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 15.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

/**
 * Same layout and rules as HowToSayCard, with a different icon and text, and AppColors.primary as
 * the no-tone accent.
 */
@Composable
fun TodayHappenedCard(
    onClick: () -> Unit,
    record: CompanionRecord?,
    modifier: Modifier = Modifier
) {
    // With no record, the accent falls back to AppColors.primary, which is also the accent READY
    // uses, so the two states differ only in the alpha values and the border.
    val palette = remember(record) { companionPalette(record, AppColors.primary) }

    Card(
        modifier = modifier
            .fillMaxHeight()
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(20.dp),
                ambientColor = Color.Black.copy(alpha = 0.04f),
                spotColor = Color.Black.copy(alpha = 0.08f)
            ),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.card),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = if (record != null) {
            BorderStroke(1.dp, palette.accent.copy(alpha = palette.borderAlpha))
        } else {
            null
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.linearGradient(
                        listOf(AppColors.card, palette.accent.copy(alpha = palette.bgAlpha))
                    )
                )
                .padding(10.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(onClick = onClick)
            ) {
                record?.let {
                    CompanionStatusPill(
                        text = it.storyStatusLabel(),
                        color = palette.accent,
                        modifier = Modifier.align(Alignment.TopEnd)
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = if (record != null) 12.dp else 0.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .background(palette.accent.copy(alpha = 0.18f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.WbSunny,
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            tint = palette.accent
                        )
                    }
                    Text(
                        text = localize("记今天"),
                        color = AppColors.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    Text(
                        text = localize("把今天留成故事"),
                        color = AppColors.muted,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (record != null) 1 else 2
                    )
                    record?.let {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = it.quickStatusMessage(),
                            color = palette.accentText,
                            fontSize = 11.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 15.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

/**
 * A static card like CustomStoryCard, except its text is centered in both directions. The whole
 * card is the tap target.
 */
@Composable
fun EducationalStoryCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val outlineShape = RoundedCornerShape(20.dp)
    Card(
        modifier = modifier
            .fillMaxHeight()
            .shadow(
                elevation = 4.dp,
                shape = outlineShape,
                ambientColor = Color.Black.copy(alpha = 0.04f),
                spotColor = Color.Black.copy(alpha = 0.08f)
            )
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.card),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(10.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "教育故事",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
                fontSize = 15.sp
            )
            Text(
                text = "在故事中成长",
                fontSize = 12.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * A full-width card with a fixed info-colored border. It delegates its row to
 * companionRecordsEntryPrimaryRow, giving it the record and the action label.
 */
@Composable
fun CompanionRecordsEntry(
    record: CompanionRecord,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(16.dp),
                ambientColor = Color.Black.copy(alpha = 0.04f),
                spotColor = Color.Black.copy(alpha = 0.08f)
            )
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.card),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, AppColors.info.copy(alpha = 0.14f))
    ) {
        companionRecordsEntryPrimaryRow(
            record = record,
            actionText = "查看 ›"
        )
    }
}

/**
 * Small label whose text uses the given color at full strength over a 12% alpha background of that
 * same color.
 */
@Composable
fun CompanionStatusPill(
    text: String,
    color: Color,
    modifier: Modifier = Modifier
) {
    // A 999dp corner radius is larger than half of any pill height, so the ends are fully rounded
    // whatever the text size.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(999.dp))
            .background(color.copy(alpha = 0.12f))
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        Text(
            text = text,
            color = color,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Shown for an empty works list: a radial-gradient circle with an icon, above two lines of muted
 * text.
 */
@Composable
fun MyWorksEmptyState() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        Box(
            modifier = Modifier
                .size(100.dp)
                .background(
                    Brush.radialGradient(
                        listOf(
                            AppColors.accent.copy(alpha = 0.12f),
                            AppColors.secondary.copy(alpha = 0.08f)
                        )
                    ),
                    CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Default.AutoAwesome,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = AppColors.accent.copy(alpha = 0.6f)
            )
        }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = localize("还没有创作故事"),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Medium,
                color = AppColors.muted
            )
            Text(
                text = localize("点击上方卡片，为孩子创作专属故事吧"),
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.muted.copy(alpha = 0.7f)
            )
        }
    }
}

/**
 * Header for the works list. It shows how many works are loaded against the total, plus a button
 * that calls onClick.
 */
@Composable
fun MyWorksSectionHeader(
    count: Int,
    total: Int,
    onClick: () -> Unit
) {
    // The partial form is used only when more exist than are loaded and at least one is loaded.
    // For example, count 20 with total 57 shows the loaded count and the total, while count 5 with
    // total 3 or total 0 shows 5 through maxOf.
    val labelText = if (total > count && count > 0) {
        "已加载 $count / 共 $total 个"
    } else {
        "共 ${maxOf(total, count)} 个"
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = localize("我的作品"),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            color = AppColors.textPrimary
        )
        // With count 0, the label and the button are both hidden and only the title remains.
        if (count > 0) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = labelText,
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.muted
                )
                // Modifier order matters here: the clip comes before the background and clickable,
                // so both the fill and the ripple are rounded, and the padding after clickable
                // keeps the whole padded area tappable.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(14.dp))
                        .background(AppColors.secondary)
                        .clickable(onClick = onClick)
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Default.PlayArrow,
                            contentDescription = null,
                            modifier = Modifier.size(11.dp),
                            tint = Color.White
                        )
                        Text(
                            text = localize("全部"),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            color = Color.White
                        )
                    }
                }
            }
        }
    }
}

/**
 * White card capped at 280dp wide, with a close button in the top-end corner that calls onDismiss.
 * It has no timer of its own; CreateTabScreen hides it.
 */
@Composable
fun ShareGuideCoachmark(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit
) {
    Card(
        modifier = modifier.widthIn(max = 280.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The extra 24dp end padding keeps the text clear of the 24dp close button aligned to
            // the top end.
            Column(modifier = Modifier.padding(14.dp).padding(end = 24.dp)) {
                Text(text = "把故事分享给家人", color = Color.Black.copy(alpha = 0.92f))
                Text(text = "真人注册后可赚币", color = Color.Black.copy(alpha = 0.62f))
            }
            IconButton(
                onClick = onDismiss,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(4.dp)
                    .size(24.dp)
            ) {
                Icon(Icons.Default.Close, contentDescription = null, modifier = Modifier.size(14.dp))
            }
        }
    }
}

/**
 * A single flag selects the label, the icon and the callback together. The share path calls
 * onShare, and the other path calls onCreate.
 */
@Composable
fun SharePrimaryActionButton(
    isShareAction: Boolean,
    onShare: () -> Unit,
    onCreate: () -> Unit
) {
    val text = localize(
        if (isShareAction) {
            "分享最新故事（赚币）"
        } else {
            "去创作后分享赚币"
        }
    )
    Button(
        onClick = if (isShareAction) onShare else onCreate,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp),
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.secondary)
    ) {
        Icon(if (isShareAction) Icons.Default.Share else Icons.Default.AutoAwesome, contentDescription = null)
        Text(text = text)
    }
}

/**
 * Maps a record's status tone to the colors the companion cards use. accent tints the icon, pill
 * and gradient, accentText colors the status line, and the two alpha values set the gradient end
 * and the border.
 */
fun companionPalette(record: CompanionRecord?, fallback: Color): CompanionPalette {
    // When there is no record, or no tone for it, the caller's fallback is used with a zero border
    // alpha. The cards then draw no border anyway, because they add one only when a record exists.
    val tone = record?.statusTone() ?: return CompanionPalette(
        accent = fallback,
        accentText = AppColors.muted,
        bgAlpha = 0.08f,
        borderAlpha = 0f
    )
    // As an expression, the when must cover every tone. Each branch fixes its own alphas: for
    // example, READY uses 0.16 for the background and 0.30 for the border, while NEUTRAL uses 0.08
    // and 0.16.
    return when (tone) {
        CompanionStatusTone.READY -> {
            val accent = AppColors.primary
            CompanionPalette(
                accent = accent,
                accentText = accent.copy(alpha = 0.92f),
                bgAlpha = 0.16f,
                borderAlpha = 0.30f
            )
        }
        CompanionStatusTone.PROCESSING -> {
            val accent = AppColors.info
            CompanionPalette(
                accent = accent,
                accentText = accent.copy(alpha = 0.96f),
                bgAlpha = 0.13f,
                borderAlpha = 0.24f
            )
        }
        // This is the only branch with a literal color instead of an AppColors value. That color
        // is used for both the accent and the text.
        CompanionStatusTone.FAILED -> {
            CompanionPalette(
                accent = Color(0xFFD96C5F),
                accentText = Color(0xFFD96C5F),
                bgAlpha = 0.11f,
                borderAlpha = 0.24f
            )
        }
        CompanionStatusTone.NEUTRAL -> {
            val accent = AppColors.muted
            CompanionPalette(
                accent = accent,
                accentText = accent,
                bgAlpha = 0.08f,
                borderAlpha = 0.16f
            )
        }
    }
}

/**
 * Returns the moment a record refers to, or null when no usable timestamp exists.
 */
fun parseHappenedAt(record: CompanionRecord): Instant? {
    // happenedAt wins whenever it is non-null, and createdAt is used only when it is missing. If
    // both are null, the result is null without any parsing.
    val raw = record.happenedAt ?: record.createdAt ?: return null
    return try {
        // The string is tried as an ISO date-time with an offset first, which converts straight to
        // an instant.
        OffsetDateTime.parse(raw).toInstant()
    } catch (e: DateTimeParseException) {
        try {
            // Otherwise it is read as a local date-time and placed in the device's default zone,
            // so the same string can give different instants on devices in different zones. Only
            // DateTimeParseException is caught here, and a string that fits neither form yields
            // null.
            LocalDateTime.parse(raw).atZone(ZoneId.systemDefault()).toInstant()
        } catch (e: DateTimeParseException) {
            null
        }
    }
}

// Only ids that are numeric are accepted as voice ids.
fun validVoiceId(model: VoiceModel): String? {
    // Surrounding whitespace is removed, so " 42 " becomes "42" and the trimmed form is what gets
    // returned.
    val id = model.id.trim().toString()
    // toLongOrNull accepts a leading sign, so "-7" passes. It rejects "abc", "", "4.2" and digit
    // strings beyond the Long range, all of which yield null.
    return if (id.isNotEmpty() && id.toLongOrNull() != null) id else null
}
