/*
 * Renders a form where the user writes a companion entry for a selected child, then submits it or
 * saves it as a draft, with earlier records listed below the form. Data flows one way:
 * CompanionEntryScreen collects the view model's state, passes parts of it to the stateless helper
 * composables (child selector, guidance buttons, record section), and sends their callbacks back
 * to view-model methods or to navigation lambdas from the caller. Effects keyed on state fields
 * turn errors into snackbars, success messages into a confirm dialog, and new records into a
 * scroll to the bottom. The top-level functions at the end give localized labels for entry types
 * and guidance types and format record timestamps for display.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quarero.data.model.ChildProfile
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionGuidanceType
import com.quarero.data.model.CompanionRecord
import com.quarero.ui.screens.create.CompanionEntryViewModel
import app.theme.AppColors
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.FormatStyle
import java.util.Locale
import app.preferences.StringFormatter

/**
 * Hosts the entry form for one entryType. The caller handles navigation through the lambda
 * parameters, and every one except onBack defaults to a no-op. The view model comes from Hilt
 * unless one is passed in. Confirm and save-draft share one enabled rule. The success dialog's
 * confirm action opens the first record in the current list through onRecordClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CompanionEntryScreen(
    entryType: CompanionEntryType,
    onBack: () -> Unit,
    onNext: () -> Unit = {},
    onEdit: () -> Unit = {},
    onRecordClick: (CompanionRecord) -> Unit = {},
    onRecordUpdate: (String, String) -> Unit = { _, _ -> },
    onConfirm: () -> Unit = {},
    viewModel: CompanionEntryViewModel = hiltViewModel()
) {
    // Collecting the state flow means every read of uiState below recomposes when the view model
    // emits a new state.
    val uiState by viewModel.state.collectAsState()
    // Remembered so the same host, with any snackbar it is showing, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    // The Column's verticalScroll and the records effect share this state, so that effect scrolls
    // the same column the user sees.
    val scrollState = rememberScrollState()
    // Local flag, kept outside the view model, that gates the success dialog together with
    // successMessage. Only the success effect sets it to true, and every exit from that dialog
    // sets it back to false.
    var showConfirmDialog by remember { mutableStateOf(false) }
    // Keyed on entryType, so the view model learns the type on first composition and again only
    // when the caller passes a different type.
    LaunchedEffect(entryType) {
        viewModel.setEntryType(entryType)
    }

    // Each distinct message shows once. showSnackbar suspends until the snackbar leaves the
    // screen, and only then does clearError run. If the view model set the same text again while
    // it was still set, the key would not change and no second snackbar would appear.
    LaunchedEffect(uiState.errorMessage) {
        uiState.errorMessage?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.clearError()
        }
    }

    LaunchedEffect(uiState.successMessage) {
        // A null, empty or whitespace-only message opens nothing.
        if (!uiState.successMessage.isNullOrBlank()) {
            showConfirmDialog = true
        }
    }

    // Runs when the records list changes, compared by equality. It scrolls only while a success
    // message is set, so a records refresh without a recent submit keeps the scroll position.
    LaunchedEffect(uiState.records) {
        if (uiState.successMessage != null && uiState.records.isNotEmpty()) {
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }

    // innerPadding from the Scaffold keeps the content below the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = entryType.label()) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = onNext) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.List, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.SurfacePrimary)
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = AppColors.SurfacePrimary
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // The whole form, record list included, scrolls as one column, so every record is
            // composed at once rather than lazily.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(
                    text = entryType.label(),
                    style = MaterialTheme.typography.headlineMedium,
                    color = AppColors.textPrimary,
                    fontWeight = FontWeight.Bold
                )

                // Chooses the intro line by entry type. HOW_TO_SAY and WANT_TO_SAY share one text.
                // Because this when is an expression with no else branch, the compiler requires
                // these cases to cover every CompanionEntryType.
                val entryTypeIntroByEntryType = when (entryType) {
                    CompanionEntryType.TODAY_HAPPENED ->
                        "\u628a\u4eca\u665a\u60f3\u7559\u4f4f\u7684\u5c0f\u4e8b\u5148\u5199\u4e0b\u6765\uff0c\u6211\u4eec\u6765\u5e2e\u4f60\u6574\u7406\u91cd\u70b9\uff0c\u968f\u65f6\u53ef\u4ee5\u6162\u6162\u8bb2\u3002"
                    CompanionEntryType.HOW_TO_SAY, CompanionEntryType.WANT_TO_SAY ->
                        "\u628a\u90a3\u4e9b\u4e00\u65f6\u8bf4\u4e0d\u51fa\u53e3\u7684\u8bdd\u4ea4\u7ed9\u6211\u4eec\uff0c\u5148\u7ed9\u4f60\u4e00\u53e5\u80fd\u76f4\u63a5\u8bf4\u7684\u8bdd\uff0c\u518d\u6162\u6162\u5ef6\u5c55\u3002"
                }
                // The literal goes through localize when it is displayed.
                Text(
                    text = localize(entryTypeIntroByEntryType),
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.textSecondary
                )

                // Selection goes straight to the view model. The title parameter is left at null,
                // so this card has no heading here.
                ChildSelectorSection(
                    children = uiState.childProfiles,
                    selectedChildId = uiState.selectedChildId,
                    isLoading = uiState.isChildLoading,
                    errorMessage = uiState.childErrorMessage,
                    onChildSelected = viewModel::selectChild
                )

                // Only HOW_TO_SAY shows the guidance choice. WANT_TO_SAY shares labels and options
                // with HOW_TO_SAY elsewhere, but here it gets the plain source field of the else
                // branch below.
                if (entryType == CompanionEntryType.HOW_TO_SAY) {
                    Card(colors = CardDefaults.cardColors(containerColor = Color.White)) {
                        Column(
                            modifier = Modifier.padding(16.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            Text(
                                text = StringFormatter.CompanionEntry.guidanceTypeHintText,
                                style = MaterialTheme.typography.titleSmall,
                                color = AppColors.textPrimary,
                                fontWeight = FontWeight.SemiBold
                            )
                            GuidanceTypeFlowRow(
                                entryType = entryType,
                                guidanceType = uiState.guidanceType,
                                onSelected = viewModel::updateGuidanceType
                            )
                        }
                    }

                    // The custom note card is shown only while CUSTOM is the selected guidance.
                    // Switching to another option hides the card, and nothing here clears
                    // guidanceNote.
                    if (uiState.guidanceType == CompanionGuidanceType.CUSTOM) {
                        Card(colors = CardDefaults.cardColors(containerColor = Color.White)) {
                            Column(
                                modifier = Modifier.padding(16.dp),
                                verticalArrangement = Arrangement.spacedBy(10.dp)
                            ) {
                                Text(
                                    text = StringFormatter.CompanionEntry.customGuidanceText,
                                    style = MaterialTheme.typography.titleSmall,
                                    color = AppColors.textPrimary,
                                    fontWeight = FontWeight.SemiBold
                                )
                                // Grows from one line to three, then scrolls inside the field.
                                TextField(
                                    value = uiState.guidanceNote,
                                    onValueChange = viewModel::updateGuidanceNote,
                                    placeholder = {
                                        Text(text = StringFormatter.CompanionEntry.customGuidancePlaceholder)
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                    minLines = 1,
                                    maxLines = 3,
                                    shape = RoundedCornerShape(20.dp),
                                    colors = TextFieldDefaults.colors(
                                        focusedContainerColor = AppColors.SurfaceCard.copy(alpha = 0.95f),
                                        unfocusedContainerColor = AppColors.SurfaceCard.copy(alpha = 0.95f),
                                        focusedIndicatorColor = AppColors.primary,
                                        unfocusedIndicatorColor = Color.Transparent
                                    )
                                )
                            }
                        }
                    }
                }

                Card(colors = CardDefaults.cardColors(containerColor = Color.White)) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        Text(
                            text = StringFormatter.CompanionEntry.sourceCardTitle,
                            style = MaterialTheme.typography.titleSmall,
                            color = AppColors.textPrimary,
                            fontWeight = FontWeight.SemiBold
                        )
                        // HOW_TO_SAY gets the AI-assisted layout: the source field with an analyze
                        // button beside it, an optional hint, and an editable suggested reply.
                        // Every other type gets one plain field.
                        if (entryType == CompanionEntryType.HOW_TO_SAY) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // weight(1f) gives the field all the row width the button does not
                                // take.
                                OutlinedTextField(
                                    value = uiState.sourceText,
                                    onValueChange = viewModel::updateSourceText,
                                    modifier = Modifier.weight(1f),
                                    minLines = 3,
                                    placeholder = {
                                        Text(text = StringFormatter.CompanionEntry.howToSaySourcePlaceholderText)
                                    },
                                    shape = RoundedCornerShape(20.dp),
                                    colors = TextFieldDefaults.colors(
                                        focusedContainerColor = AppColors.SurfaceCard.copy(alpha = 0.95f),
                                        unfocusedContainerColor = AppColors.SurfaceCard.copy(alpha = 0.95f),
                                        focusedIndicatorColor = AppColors.primary,
                                        unfocusedIndicatorColor = Color.Transparent
                                    )
                                )
                                // Uses the same rule as the confirm button: not submitting and at
                                // least one non-whitespace character. For example, a source of
                                // three spaces trims to empty and disables the button.
                                TextButton(
                                    onClick = { viewModel.analyzeHowToSayWithAi() },
                                    enabled = !uiState.isSubmitting && uiState.sourceText.trim().isNotEmpty()
                                ) {
                                    Text(text = StringFormatter.CompanionEntry.howToSayAiAnalyzeButton)
                                }
                            }
                            // Blank hints are not drawn at all, so no empty line appears.
                            if (uiState.aiHint.isNotBlank()) {
                                Text(
                                    text = uiState.aiHint,
                                    style = MaterialTheme.typography.bodySmall,
                                    color = AppColors.textSecondary
                                )
                            }
                            // The suggested reply can be edited, and each edit goes back to the
                            // view model through updateAiSuggestedResponse.
                            OutlinedTextField(
                                value = uiState.aiSuggestedResponse,
                                onValueChange = viewModel::updateAiSuggestedResponse,
                                modifier = Modifier.fillMaxWidth(),
                                minLines = 2,
                                placeholder = {
                                    Text(text = StringFormatter.CompanionEntry.howToSayAiSuggestedPlaceholder)
                                },
                                shape = RoundedCornerShape(20.dp),
                                colors = TextFieldDefaults.colors(
                                    focusedContainerColor = AppColors.SurfaceCard.copy(alpha = 0.95f),
                                    unfocusedContainerColor = AppColors.SurfaceCard.copy(alpha = 0.95f),
                                    focusedIndicatorColor = AppColors.primary,
                                    unfocusedIndicatorColor = Color.Transparent
                                )
                            )
                        } else {
                            // The placeholder depends on the entry type through
                            // sourceRequirementText.
                            TextField(
                                value = uiState.sourceText,
                                onValueChange = viewModel::updateSourceText,
                                placeholder = {
                                    Text(text = sourceRequirementText(entryType))
                                },
                                modifier = Modifier.fillMaxWidth(),
                                minLines = 3,
                                shape = RoundedCornerShape(20.dp),
                                colors = TextFieldDefaults.colors(
                                    focusedContainerColor = AppColors.SurfaceCard.copy(alpha = 0.95f),
                                    unfocusedContainerColor = AppColors.SurfaceCard.copy(alpha = 0.95f),
                                    focusedIndicatorColor = AppColors.primary,
                                    unfocusedIndicatorColor = Color.Transparent
                                )
                            )
                        }
                    }
                }

                // Gates both confirm and save-draft. Only sourceText is checked. The guidance
                // choice, the custom note and the suggested reply do not affect it.
                val isConfirmEnabled =
                    !uiState.isSubmitting &&
                        uiState.sourceText.trim().isNotEmpty()

                // entryType is passed to submit even though the effect above already gave it to
                // the view model.
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isConfirmEnabled,
                    onClick = { viewModel.submit(entryType) }
                ) {
                    Text(
                        text = StringFormatter.Ui.actionConfirmTitle
                    )
                }

                OutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isConfirmEnabled,
                    onClick = { viewModel.saveDraft(entryType) }
                ) {
                    Text(text = StringFormatter.CompanionEntry.saveDraftActionText)
                }

                // onEdit is wired to the section's header button, not to single records. Taps on a
                // record and its edit button go to onRecordClick and onRecordUpdate.
                CompanionRecordSection(
                    records = uiState.records,
                    loading = uiState.isRecordsLoading,
                    subtitle = uiState.recordsErrorMessage,
                    preparingStory = uiState.isAutoRefreshingRecords,
                    onClick = onEdit,
                    onRecordClick = onRecordClick,
                    onRecordUpdate = onRecordUpdate
                )
            }
        }

        // Shown and hidden only by view-model state. Every way out calls dismissNextStepDialog,
        // and only the confirm button also calls onConfirm, after dismissing.
        if (uiState.showNextStepDialog) {
            AlertDialog(
                onDismissRequest = { viewModel.dismissNextStepDialog() },
                title = {
                    Text(text = StringFormatter.CompanionEntry.nextStepDialogTitle)
                },
                text = {
                    Text(text = uiState.nextStepMessage.orEmpty())
                },
                confirmButton = {
                    TextButton(
                        onClick = {
                            viewModel.dismissNextStepDialog()
                            onConfirm()
                        }
                    ) {
                        Text(text = StringFormatter.Ui.actionConfirmTitle)
                    }
                },
                dismissButton = {
                    TextButton(onClick = { viewModel.dismissNextStepDialog() }) {
                        Text(text = StringFormatter.Ui.actionCancelTitle)
                    }
                }
            )
        }

        // Both conditions must hold. The local flag keeps the dialog closed after a button press
        // until a new success message arrives. The successMessage check hides the dialog once the
        // view model clears the message. All three exits clear both.
        if (showConfirmDialog && !uiState.successMessage.isNullOrBlank()) {
            AlertDialog(
                onDismissRequest = {
                    showConfirmDialog = false
                    viewModel.clearSuccessMessage()
                },
                title = {
                    Text(text = StringFormatter.CompanionEntry.confirmDialogTitle)
                },
                text = {
                    Text(text = uiState.successMessage.orEmpty())
                },
                confirmButton = {
                    TextButton(
                        onClick = {
                            showConfirmDialog = false
                            viewModel.clearSuccessMessage()
                            uiState.records.firstOrNull()?.let(onRecordClick)
                        }
                    ) {
                        Text(text = StringFormatter.Ui.actionConfirmTitle)
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = {
                            showConfirmDialog = false
                            viewModel.clearSuccessMessage()
                        }
                    ) {
                        // This button closes the dialog and leaves the form's contents as they
                        // are.
                        Text(text = StringFormatter.CompanionEntry.confirmDialogEditActionText)
                    }
                }
            )
        }
    }
}

/**
 * Stateless child picker: a horizontally scrolling row of chips, a spinner while loading, and an
 * error line. A chip is selected when its id equals selectedChildId, so a null selection
 * highlights no chip. The chips are drawn even while loading, so chips and spinner can appear
 * together.
 */
@Composable
fun ChildSelectorSection(
    children: List<ChildProfile>,
    selectedChildId: Long?,
    isLoading: Boolean,
    errorMessage: String?,
    onChildSelected: (Long) -> Unit,
    title: String? = null
) {
    Card(colors = CardDefaults.cardColors(containerColor = AppColors.SurfaceCard)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A null or blank title means no heading row at all.
            title?.takeIf { it.isNotBlank() }?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.titleSmall,
                    color = AppColors.textPrimary,
                    fontWeight = FontWeight.SemiBold
                )
            }
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // items is called without a key, so each chip's identity follows its position in
                // the list.
                items(children) { child ->
                    FilterChip(
                        selected = child.id == selectedChildId,
                        onClick = { onChildSelected(child.id) },
                        label = { Text(text = child.name) }
                    )
                }
            }
            if (isLoading) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.height(24.dp),
                        strokeWidth = 2.dp
                    )
                }
            }
            // The line is hidden only for null or empty text. A whitespace-only message would
            // still be shown, unlike the isNullOrBlank checks elsewhere in this file.
            if (!errorMessage.isNullOrEmpty()) {
                Text(
                    text = errorMessage,
                    color = Color(0xFFD14343),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * A card used as a toggle button. When selected it fills with the primary color and shows white
 * text; when not selected it uses the translucent surface color. clickable is chained onto the
 * caller's modifier, so a weight passed in applies to the whole clickable card.
 */
@Composable
fun GuidanceTypeButton(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.clickable(onClick = onClick),
        colors = CardDefaults.cardColors(
            containerColor = if (selected) AppColors.primary else AppColors.SurfaceCard.copy(alpha = 0.95f)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Text(
            text = label,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            textAlign = TextAlign.Center,
            color = if (selected) Color.White else AppColors.textPrimary,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * Shows one record's time, its source text and an edit button. A tap on the card passes the whole
 * record to onClick. The edit button passes the record's id, converted with toString, and its
 * source text to onRecordUpdate.
 */
@Composable
fun CompanionRecordItem(
    record: CompanionRecord,
    onClick: (CompanionRecord) -> Unit,
    onRecordUpdate: (String, String) -> Unit
) {
    Card(
        // A fresh interaction source each composition; there is no press indication.
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null
            ) { onClick(record) },
        colors = CardDefaults.cardColors(containerColor = Color.White.copy(alpha = 0.9f))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A missing createdAt becomes an empty string, which neither parser accepts. The
            // fallback's take(16) then yields an empty label.
            Text(
                text = formatRecordTime(record.createdAt.orEmpty()),
                style = MaterialTheme.typography.labelSmall,
                color = AppColors.textSecondary
            )
            Text(
                text = record.sourceText,
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.textPrimary
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // This button sits inside the clickable card and takes its own taps, so pressing
                // it calls onRecordUpdate without opening the record.
                TextButton(onClick = { onRecordUpdate(record.id.toString(), record.sourceText) }) {
                    Text(text = StringFormatter.CompanionEntry.recordEditActionText)
                }
            }
        }
    }
}

/**
 * A card with a title row, an optional status line, and then either a spinner or every record in
 * list order. The header button calls onClick and is disabled while preparingStory is true.
 * Records are drawn with forEach, which fits inside the screen's verticalScroll column; a
 * vertically scrolling lazy list cannot be nested in such a parent without a bounded height.
 */
@Composable
fun CompanionRecordSection(
    records: List<CompanionRecord>,
    loading: Boolean,
    subtitle: String?,
    preparingStory: Boolean,
    onClick: () -> Unit,
    onRecordClick: (CompanionRecord) -> Unit,
    onRecordUpdate: (String, String) -> Unit
) {
    Card(colors = CardDefaults.cardColors(containerColor = Color.White)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = StringFormatter.CompanionEntry.recordSectionTitle,
                    style = MaterialTheme.typography.titleSmall,
                    color = AppColors.textPrimary,
                    fontWeight = FontWeight.SemiBold
                )
                TextButton(onClick = onClick, enabled = !preparingStory) {
                    Text(text = StringFormatter.CompanionEntry.recordSectionActionText)
                }
            }
            // subtitle carries the screen's recordsErrorMessage and is drawn in the secondary text
            // color, not in an error color.
            if (!subtitle.isNullOrBlank()) {
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.textSecondary
                )
            }
            // While loading, the records are hidden entirely rather than covered by the spinner.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.height(24.dp),
                    strokeWidth = 2.dp
                )
            } else {
                records.forEach { record ->
                    CompanionRecordItem(
                        record = record,
                        onClick = onRecordClick,
                        onRecordUpdate = onRecordUpdate
                    )
                }
            }
        }
    }
}

/**
 * Lays out guidance options as rows of equal-width buttons, using Column and Row rather than
 * FlowRow. TODAY_HAPPENED gets three options, and HOW_TO_SAY and WANT_TO_SAY get four. An option
 * is selected when it equals guidanceType, so a null guidanceType selects nothing, and a tap
 * reports the option through onSelected.
 */
@Composable
fun GuidanceTypeFlowRow(
    entryType: CompanionEntryType,
    guidanceType: CompanionGuidanceType?,
    onSelected: (CompanionGuidanceType) -> Unit
) {
    val options = when (entryType) {
        CompanionEntryType.TODAY_HAPPENED -> listOf(
            CompanionGuidanceType.ENCOURAGE,
            CompanionGuidanceType.COMFORT,
            CompanionGuidanceType.CORRECT
        )
        CompanionEntryType.HOW_TO_SAY, CompanionEntryType.WANT_TO_SAY -> listOf(
            CompanionGuidanceType.COMFORT,
            CompanionGuidanceType.ENCOURAGE,
            CompanionGuidanceType.REMIND,
            CompanionGuidanceType.CUSTOM
        )
    }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // chunked(3) splits the four options COMFORT, ENCOURAGE, REMIND, CUSTOM into a row of
        // three and a row holding only CUSTOM. The three options for TODAY_HAPPENED fit into one
        // row.
        options.chunked(3).forEach { rowOptions ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each label literal goes through localize. The else branch shows option.name for
                // any guidance type not listed above.
                rowOptions.forEach { option ->
                    val label = when (option) {
                        CompanionGuidanceType.ENCOURAGE -> "\u591a\u9f13\u52b1"
                        CompanionGuidanceType.COMFORT -> "\u5148\u5b89\u6170"
                        CompanionGuidanceType.CORRECT -> "\u5e2e\u6539\u6b63"
                        CompanionGuidanceType.REMIND -> "\u63d0\u4e2a\u9192"
                        CompanionGuidanceType.CUSTOM -> "\u81ea\u5df1\u5199"
                        else -> option.name
                    }
                    // weight(1f) gives each button an equal share, so a full row of three splits
                    // the width into thirds.
                    GuidanceTypeButton(
                        label = localize(label),
                        selected = guidanceType == option,
                        onClick = { onSelected(option) },
                        modifier = Modifier.weight(1f)
                    )
                }
                // A lone button keeps half the row width.
                if (rowOptions.size == 1) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Wraps one assist chip per prompt onto as many lines as needed, 8dp apart in both directions. A
 * tap on a chip passes back the prompt string itself. FlowRow needs the ExperimentalLayoutApi
 * opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun QuickPromptSection(
    prompts: List<String>,
    onPromptClick: (String) -> Unit
) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        prompts.forEach { prompt ->
            AssistChip(
                onClick = { onPromptClick(prompt) },
                label = { Text(text = prompt) }
            )
        }
    }
}

/**
 * Tries three forms in order: a date-time with an offset, then a local date-time without one, then
 * a raw fallback. Only DateTimeParseException is caught, and both parsers throw it for text they
 * cannot read. In the fallback, any text in the ISO form yyyy-MM-ddTHH:mm... keeps its first 16
 * characters, ending at the minutes, and every T among them becomes a space.
 */
fun formatRecordTime(value: String): String =
    try {
        // The pattern is the medium date with short time for the locale named by the app's current
        // language tag, so the output changes with that setting. The time shown is the local time
        // at the value's own offset, not converted to the device's zone.
        OffsetDateTime.parse(value).format(
            DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
                .withLocale(Locale.forLanguageTag(StringFormatter.currentLanguageTag()))
        )
    } catch (e: DateTimeParseException) {
        try {
            // Same formatter for text without an offset. The time is shown as written, with no
            // zone applied.
            LocalDateTime.parse(value).format(
                DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
                    .withLocale(Locale.forLanguageTag(StringFormatter.currentLanguageTag()))
            )
        } catch (e: DateTimeParseException) {
            value.take(16).replace("T", " ")
        }
    }

/**
 * Title for each entry type, run through localize. HOW_TO_SAY and WANT_TO_SAY share one title. The
 * screen uses it for both the app bar and the page heading.
 */
fun CompanionEntryType.label(): String {
    val text = when (this) {
        CompanionEntryType.TODAY_HAPPENED -> "\u8bb0\u4e0b\u6765"
        CompanionEntryType.HOW_TO_SAY, CompanionEntryType.WANT_TO_SAY -> "\u6162\u6162\u8bf4"
    }
    return localize(text)
}

/**
 * Placeholder of the plain source field.
 */
fun sourceRequirementText(entryType: CompanionEntryType): String =
    localize(if (entryType == CompanionEntryType.TODAY_HAPPENED) "今天发生了什么" else "你想说的是")
