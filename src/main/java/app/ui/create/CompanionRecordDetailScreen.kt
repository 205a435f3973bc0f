/*
 * Shows one companion record in detail and lets the user move it toward a playable story. The
 * entry composable hands the incoming record to the view model once per record id and then draws
 * only from the view model's collected UI state. That state drives an optional error card, the
 * focus card, an advice card for how-to-say entries, the story card and a quota dialog. The story
 * card's single button reaches back into the view model to generate guidance or a story. The
 * shared helpers map a record's status to user-facing text, map a guidance type to a chip label,
 * and format the creation time, falling back to the raw value.
 */
package app.ui.create

import app.i18n.localize
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.preferences.StringFormatter
import app.theme.AppColors
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionGuidanceType
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.UserStory
import com.quarero.data.model.hasGuidanceReady
import com.quarero.data.model.isGenerationFailedStatus
import com.quarero.data.model.isGuidanceFailedStatus
import com.quarero.data.model.isStoryOpenable
import com.quarero.data.model.isStoryReadyForPlayback
import com.quarero.data.model.resolveCompanionPlaybackStoryType
import com.quarero.data.model.shouldAutoRefreshStatus
import com.quarero.ui.screens.create.CompanionRecordDetailViewModel
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.FormatStyle

/**
 * Screen entry point; the record parameter only seeds the view model, and everything shown below
 * is read from uiState, so later changes arrive through the view model rather than through this
 * argument.
 */
@ExperimentalMaterial3Api
@Composable
fun CompanionRecordDetailScreen(
    record: CompanionRecord?,
    onBack: () -> Unit,
    onOpenStory: (String, String) -> Unit,
    onClose: () -> Unit = {},
    viewModel: CompanionRecordDetailViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Collected as a State object rather than a delegated value, so each uiState.value read inside
    // the Scaffold lambdas picks up the latest snapshot when that scope recomposes.
    val uiState = viewModel.uiState.collectAsState()
    // rememberSaveable keeps the story expand or collapse choice across configuration changes, and
    // a single flag serves whichever story is currently shown.
    val expandedState = rememberSaveable { mutableStateOf(false) }

    // Keyed on the id rather than the record object, so a new instance with the same id does not
    // rebind or refresh; a record with a null id is still bound but never refreshed.
    LaunchedEffect(record?.id) {
        // A null record hands off to clearUiState and skips binding, which leaves the screen on
        // the not-found branch unless the state still holds a record.
        if (record == null) {
            viewModel.clearUiState()
            return@LaunchedEffect
        }
        viewModel.bindRecordIfNeeded(record)
        record.id?.let { recordId ->
            viewModel.refreshRecord(recordId, fromOpen = true)
        }
    }

    // Keyed on the message text, and clearFeedback runs right after the toast so the key can
    // return to null; without it, the same message set again would not change the key and would
    // not show a second toast.
    LaunchedEffect(uiState.value.successMessage) {
        val message = uiState.value.successMessage ?: return@LaunchedEffect
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        viewModel.clearFeedback()
    }

    // The Unit key means the effect starts once when the screen enters composition and its
    // onDispose runs only when the screen leaves, not on recomposition or a record change.
    DisposableEffect(Unit) {
        onDispose { viewModel.onScreenDisposed() }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = localize("记录详情")) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.background)
            )
        },
    ) { innerPadding ->
        val displayRecord = uiState.value.record
        // Shown whenever the view model state holds no record, whatever record was passed in.
        if (displayRecord == null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(20.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = localize("记录不存在"),
                    color = AppColors.textPrimary
                )
            }
            // Returning here skips the scrolling column and also the quota dialog below, so a
            // pending quota alert is not shown while no record is available.
            return@Scaffold
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Null or blank error messages are dropped, so an empty error never draws an empty
            // card.
            uiState.value.errorMessage?.takeIf(String::isNotBlank)?.let { message ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFFFFF0F0))
                ) {
                    Text(
                        text = message,
                        modifier = Modifier.padding(14.dp),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            FocusCard(record = displayRecord)
            // Only how-to-say entries get the advice card; other entry types go straight from the
            // focus card to the story card.
            if (displayRecord.entryType == CompanionEntryType.HOW_TO_SAY) {
                AdviceCard(record = displayRecord)
            }
            // The expand toggle is handled locally by flipping the saveable flag, while both
            // generate actions are forwarded to the view model.
            TellTonightCard(
                record = displayRecord,
                story = uiState.value.story,
                isStoryLoading = uiState.value.isStoryLoading,
                isRefreshing = uiState.value.isRefreshing,
                expanded = expandedState.value,
                onToggleExpanded = { expandedState.value = !expandedState.value },
                onGenerateGuidance = { viewModel.generateGuidance() },
                onGenerateStory = { viewModel.generateStory() },
                onOpenStory = onOpenStory
            )
        }

        // The dialog stays up until one of the three paths calls dismissStoryQuotaAlert; the
        // confirm path then also calls onClose, which does nothing when the caller keeps the
        // default.
        if (uiState.value.showStoryQuotaAlert) {
            AlertDialog(
                onDismissRequest = { viewModel.dismissStoryQuotaAlert() },
                confirmButton = {
                    TextButton(
                        onClick = {
                            viewModel.dismissStoryQuotaAlert()
                            onClose()
                        }
                    ) {
                        Text(text = localize("去看看"))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { viewModel.dismissStoryQuotaAlert() }) {
                        Text(text = localize("稍后再说"))
                    }
                },
                title = { Text(localize("当前无法生成更多故事")) },
                text = { Text(text = uiState.value.storyQuotaAlertMessage) }
            )
        }
    }
}

@Composable
fun FocusCard(
    record: CompanionRecord
) {
    // The guidance type chip is only relevant to how-to-say entries, so other types show just the
    // source text and time.
    val isHowToSay = record.entryType == CompanionEntryType.HOW_TO_SAY
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        border = BorderStroke(1.dp, AppColors.accent.copy(alpha = 0.12f))
    ) {
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            if (isHowToSay) {
                GuidanceTypeChip(text = guidanceTypeLabel(record.guidanceType))
            }
            Text(
                text = record.sourceText,
                style = MaterialTheme.typography.bodyLarge,
                color = AppColors.textPrimary
            )
            // A null or empty createdAt shows a placeholder label, and an unparseable value is
            // shown as stored, per formatRecordTime.
            Text(
                text = formatRecordTime(record.createdAt),
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.textSecondary
            )
        }
    }
}

@Composable
fun AdviceCard(
    record: CompanionRecord
) {
    // When guidance is ready the card shows oneLiner, or an empty string if it is null; otherwise
    // it shows the same statusMessage text that TellTonightCard also prints.
    val isGuidanceReady = record.hasGuidanceReady()
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(modifier = Modifier.padding(18.dp)) {
            Text(
                text = if (isGuidanceReady) record.oneLiner.orEmpty() else statusMessage(record),
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.textPrimary
            )
        }
    }
}

@Composable
fun TellTonightCard(
    record: CompanionRecord,
    story: UserStory?,
    isStoryLoading: Boolean,
    isRefreshing: Boolean,
    expanded: Boolean,
    onToggleExpanded: () -> Unit,
    onGenerateGuidance: () -> Unit,
    onGenerateStory: () -> Unit,
    onOpenStory: (String, String) -> Unit
) {
    // Today-happened entries get the plain story title and every other entry type gets the
    // tonight-story title.
    val sectionTitle = localize(if (record.entryType == CompanionEntryType.TODAY_HAPPENED) "故事" else "今晚的故事")

    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(modifier = Modifier.padding(18.dp)) {
            Text(
                text = sectionTitle,
                style = MaterialTheme.typography.titleLarge,
                color = AppColors.textPrimary
            )
            Text(
                text = statusMessage(record),
                modifier = Modifier.padding(top = 6.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.textSecondary
            )
            // The branches are checked in order: a loaded story wins even while a refresh is
            // running, a refresh without a story shows the spinner, and only when neither holds
            // does the generate button appear.
            when {
                story != null -> {
                    // A null or blank title is skipped instead of leaving an empty gap.
                    story.title?.takeIf { it.isNotBlank() }?.let { title ->
                        Text(
                            text = title,
                            modifier = Modifier.padding(top = 10.dp),
                            style = MaterialTheme.typography.titleMedium,
                            color = AppColors.textPrimary
                        )
                    }
                    // When expanded, a blank story body falls back to a fixed explanatory
                    // sentence, so the expanded area is never empty.
                    if (expanded) {
                        Text(
                            text = story.content.takeIf(String::isNotBlank)
                                ?: localize("AI 已经帮你把这段内容处理成了更适合讲给孩子听的故事。"),
                            modifier = Modifier.padding(top = 6.dp),
                            style = MaterialTheme.typography.bodyMedium,
                            color = AppColors.textSecondary
                        )
                    }
                    // The arrow only flips the shared expanded flag; the title and open button
                    // stay visible in both states.
                    IconButton(onClick = onToggleExpanded) {
                        Icon(
                            imageVector = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                            contentDescription = null
                        )
                    }
                    // Opens the player with the story's id and its playback type.
                    Button(
                        onClick = {
                            onOpenStory(story.id.toString(), resolveCompanionPlaybackStoryType(record.storyType, record.storyScene))
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                        enabled = !isStoryLoading
                    ) {
                        // While the story is loading the button is disabled and its label switches
                        // to the processing text, so a second open cannot be started.
                        Text(text = if (isStoryLoading) localize("处理中...") else localize("进入故事页"))
                    }
                }

                isRefreshing -> {
                    Row(
                        modifier = Modifier.padding(top = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(18.dp),
                            strokeWidth = 2.dp,
                            color = AppColors.primary
                        )
                        // Two localized phrases are joined with a space rather than localized as
                        // one sentence.
                        Text(
                            text = localize("AI 正在帮你整理...") + " " + localize("可以先看看记录内容，处理完成后这里会自动更新。"),
                            modifier = Modifier.padding(start = 10.dp),
                            color = AppColors.textSecondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }

                else -> {
                    // A failed guidance step is retried before a story can be generated
                    Button(
                        onClick = if (record.isGuidanceFailedStatus()) onGenerateGuidance else onGenerateStory,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                        enabled = true
                    ) {
                        // The label is the same for both actions; only the onClick target changes
                        // with isGuidanceFailedStatus.
                        Text(text = localize("去生成故事"))
                    }
                }
            }
        }
    }
}

@Composable
fun GuidanceTypeChip(text: String) {
    // The chip background uses the accent colour at 12% alpha, the same tint as the FocusCard
    // border, with accent-coloured bold text on top.
    Text(
        text = text,
        modifier = Modifier
            .background(
                color = AppColors.accent.copy(alpha = 0.12f),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = AppColors.accent,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelMedium
    )
}

/**
 * First match wins, so the order of the branches is the rule. Every today-happened entry is
 * settled in the first seven branches, and the seventh is a catch-all for that type, so the later
 * generic checks only ever see other entry types. Raw status codes are compared before the helper
 * predicates, so a how-to-say record whose code is archived gets the archive text even if
 * hasGuidanceReady would also be true.
 */
fun statusMessage(record: CompanionRecord): String {
    return when {
        record.entryType == CompanionEntryType.TODAY_HAPPENED && record.userFacingStatusCode == "generating_story" ->
            localize("这条记录已经留住了，我们正在把它整理成更容易讲给孩子听的故事。")
        record.entryType == CompanionEntryType.TODAY_HAPPENED && record.userFacingStatusCode == "generating_audio" ->
            localize("故事已经准备好了，正在把它变成可以直接播放的声音。")
        // For today-happened entries a generation failure is checked before the ready-for-playback
        // and openable checks, so a record matching both shows the retry text.
        record.entryType == CompanionEntryType.TODAY_HAPPENED && record.isGenerationFailedStatus() ->
            localize("别担心，记录已经留住了。重新生成一次故事就好。")
        record.entryType == CompanionEntryType.TODAY_HAPPENED && record.isStoryReadyForPlayback() ->
            localize("故事和声音都准备好了，打开就能开始今晚的陪伴。")
        record.entryType == CompanionEntryType.TODAY_HAPPENED && record.isStoryOpenable() ->
            localize("故事已经准备好了，想听的时候随时可以打开。")
        record.entryType == CompanionEntryType.TODAY_HAPPENED && record.shouldAutoRefreshStatus() ->
            localize("这条记录已经留住了，我们正在把它整理成故事。")
        record.entryType == CompanionEntryType.TODAY_HAPPENED ->
            localize("这条记录已经留在这里，想讲成故事的时候再来就行。")
        // Entries of any type other than today-happened reach here, and each known status code
        // string selects its own sentence before the predicate-based fallbacks are tried.
        record.userFacingStatusCode == "generating_guidance" ->
            localize("我们正在根据这条记录整理今晚更容易说出口的话。")
        record.userFacingStatusCode == "guidance_failed" ->
            localize("别担心，记录已经留住了。重新整理一次 AI 建议就好。")
        record.userFacingStatusCode == "generating_story" ->
            localize("重点已经留下来了，我们正在把它整理成更容易讲给孩子听的内容。")
        record.userFacingStatusCode == "generating_audio" ->
            localize("重点和建议都整理好了，正在把它变成可以直接播放的声音。")
        record.userFacingStatusCode == "saved_no_story" ->
            localize("这条记录已经保存好了，你可以先看建议，等想讲的时候再继续。")
        record.userFacingStatusCode == "archived" ->
            localize("这件小事已经收进成长记录，以后随时都能回来再看。")
        record.userFacingStatusCode == "audio_failed" ->
            localize("文字建议已经准备好了，今晚可以先照着讲，声音稍后再试。")
        // These predicate checks run only when no listed code matched, in the order guidance
        // failed, generation failed, playback ready, openable, guidance ready, auto refresh, then
        // the default sentence.
        record.isGuidanceFailedStatus() ->
            localize("别担心，记录已经留住了。重新整理一次 AI 建议就好。")
        record.isGenerationFailedStatus() ->
            localize("别担心，重点已经留住了。换个说法再试一次就好。")
        record.isStoryReadyForPlayback() ->
            localize("故事和声音都准备好了，打开就能开始今晚的陪伴。")
        record.isStoryOpenable() ->
            localize("重点和建议都整理好了。先看看讲法，再决定要不要配声音。")
        record.hasGuidanceReady() ->
            localize("AI 已经给出今晚可以怎么说。你可以先照着讲，或者继续把它生成成故事。")
        record.shouldAutoRefreshStatus() ->
            localize("AI 正在把这条记录整理成更适合讲给孩子听的话。")
        else ->
            localize("这条记录已经安稳地留在这里，随时可以回来继续。")
    }
}

/**
 * The five named guidance types each have their own label, and null or any other type falls
 * through to a default gentle-opening label.
 */
fun guidanceTypeLabel(type: CompanionGuidanceType?): String {
    return when (type) {
        CompanionGuidanceType.ENCOURAGE -> localize("多鼓励")
        CompanionGuidanceType.COMFORT -> localize("先安慰")
        CompanionGuidanceType.CORRECT -> localize("帮改正")
        CompanionGuidanceType.REMIND -> localize("提个醒")
        CompanionGuidanceType.CUSTOM -> localize("按你的方式讲")
        else -> localize("轻轻开口")
    }
}

/**
 * Both parsers use the localized medium date and short time style in the language from
 * StringFormatter.currentLanguageTag, so the output follows the app language rather than the
 * device locale.
 */
fun formatRecordTime(value: String?): String {
    if (value.isNullOrEmpty()) return localize("未填写")
    return try {
        // A value with a zone offset is formatted in that offset's own wall-clock time and is not
        // converted to the device time zone.
        OffsetDateTime.parse(value).format(
            DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
                .withLocale(java.util.Locale.forLanguageTag(StringFormatter.currentLanguageTag()))
        )
    } catch (_: DateTimeParseException) {
        // A value without an offset fails the first parse and is retried as a local date-time,
        // which formats the same way.
        try {
            LocalDateTime.parse(value).format(
                DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
                    .withLocale(java.util.Locale.forLanguageTag(StringFormatter.currentLanguageTag()))
            )
        } catch (_: DateTimeParseException) {
            // Anything neither parser accepts, such as a date with no time part, is returned as it
            // is rather than throwing.
            value
        }
    }
}
