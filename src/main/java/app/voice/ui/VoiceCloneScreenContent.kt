/*
 * Renders the voice-cloning screen body as a scrolling column, plus any dialogs the current state
 * calls for. VoiceCloneScreenContent takes every callback, launcher and state holder it needs
 * through its constructor. Its invoke reads uiState.value on each composition to choose the
 * controls: record and upload buttons until a file exists, then a preview, name field, relation
 * chips and a confirm button. User input reaches viewModel through small action objects built
 * during composition. The progress, success, insufficient-coin and permission dialogs sit outside
 * the column and show whenever their flags in uiState or showPermissionDialog are true.
 */
package app.voice.ui

import app.i18n.localize
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.quarero.ui.screens.voice.VoiceCloneViewModel

import app.theme.AppColors

/**
 * VoiceCloneScreenContent — 从 VoiceCloneScreen 提取的主滚动列内容。
 */
class VoiceCloneScreenContent(
    private val returnToSynthesis: Boolean,
    private val onFinish: () -> Unit,
    private val uiState: State<VoiceCloneUiState>,
    private val onNameConfirmed: (String?) -> Unit,
    private val requestCode: Int,
    private val viewModel: VoiceCloneViewModel,
    private val showPermissionDialog: MutableState<Boolean>,
    private val audioPicker: ManagedActivityResultLauncher<String, Uri?>,
    private val onCloneDismiss: () -> Unit,
    private val onCloneDismissAlt: () -> Unit,
    private val onCloneDismissSecond: () -> Unit,
    private val snackbarHostState: SnackbarHostState,
    private val permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val onPermissionDialogDismiss: () -> Unit,
) : @Composable (PaddingValues) -> Unit {

    /**
     * Implementing a composable function type that takes PaddingValues lets an instance be passed
     * wherever such a content lambda is expected. Each read of uiState.value here subscribes this
     * composition to that state, so any change in VoiceCloneUiState recomposes the whole body.
     */
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // Modifier order matters: the caller's innerPadding applies first, then a fixed 16 dp
        // inset, and scrolling comes last so the scroll region sits inside both paddings.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 推荐提示 pill
            Text(
                text = localize("录制 10-90 秒 (建议 30 秒) 效果更佳"),
                modifier = Modifier
                    .background(AppColors.primary.copy(alpha = 0.1f), RoundedCornerShape(20.dp))
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = AppColors.primary,
                style = MaterialTheme.typography.bodyMedium
            )

            Spacer(modifier = Modifier.height(8.dp))

            // 语速与情感提示
            Text(
                text = localize("语速慢一点、带点感情，克隆会更像你"),
                color = AppColors.textSecondary,
                style = MaterialTheme.typography.bodySmall
            )

            Spacer(modifier = Modifier.height(20.dp))

            // Recording Card
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                // The card body gets the state holder itself rather than a snapshot, so it can
                // read current values on its own.
                VoiceCloneCardContent(viewModel, uiState)
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Waveform (Always Visible)
            RecordingWaveform(
                isRecording = uiState.value.isRecording,
                duration = uiState.value.recordingDuration,
                modifier = Modifier.height(60.dp)
            )

            // Below the waveform the controls switch on recordedFile: while it is null the user
            // can record or pick a file, and once it is set the same slot shows playback and
            // delete for that file.
            Spacer(modifier = Modifier.height(16.dp))

            // Controls
            if (uiState.value.recordedFile == null) {
                // State 1: Initial or Recording
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Record Button
                    RecordButton(
                        isRecording = uiState.value.isRecording,
                        onToggle = RecordToggleAction(viewModel, uiState, showPermissionDialog),
                        modifier = Modifier.weight(1f)
                    )

                    // Upload Button
                    UploadAudioButton(
                        modifier = Modifier.weight(1f),
                        onClick = PickAudioAction(audioPicker)
                    )
                }
            } else {
                // State 2: Recorded
                RecordingPreview(
                    duration = uiState.value.recordingDuration,
                    isPlaying = uiState.value.isPreviewPlaying,
                    onTogglePlay = PlaySampleAction(viewModel),
                    onDelete = ResetRecordingLambda(viewModel)
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Input Name (Visible after recording)
            if (uiState.value.recordedFile != null && !uiState.value.isRecording) {
                // Shown only when a file exists and recording has stopped. The field's value comes
                // from uiState, so typed text appears only once voiceName in that state changes in
                // response to onValueChange.
                OutlinedTextField(
                    value = uiState.value.voiceName,
                    onValueChange = VoiceCloneNameLambda(viewModel),
                    label = NameFieldLabel,
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp)
                )

                Spacer(modifier = Modifier.height(16.dp))

                // 关系提示文字
                Text(
                    text = localize("选择关系"),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer(modifier = Modifier.height(8.dp))
                // 关系选择（两排4个）
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The first four options fill the top row, and each chip's weight of 1f splits
                    // the row evenly, so four chips each get a quarter of the width minus the 8 dp
                    // gaps. A chip is marked selected by equality with selectedRelation.
                    CLONE_RELATION_OPTIONS.take(4).forEach { relation ->
                        val isSelected = uiState.value.selectedRelation == relation
                        RelationChip(
                            label = relation,
                            selected = isSelected,
                            onClick = VoiceCloneSubmitAction(viewModel, relation),
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // drop(4) puts every remaining option in the second row, which is empty if the
                    // list has four or fewer entries; with three remaining chips, each would take
                    // a third of the row and be wider than the chips above.
                    CLONE_RELATION_OPTIONS.drop(4).forEach { relation ->
                        val isSelected = uiState.value.selectedRelation == relation
                        RelationChip(
                            label = relation,
                            selected = isSelected,
                            onClick = VoiceCloneRetryAction(viewModel, relation),
                            modifier = Modifier.weight(1f)
                        )
                    }
                }

                // The confirm button is enabled only while no upload runs and the name holds a
                // non-whitespace character; a name of three spaces is blank, so the button stays
                // disabled.
                Spacer(modifier = Modifier.height(24.dp))

                // Confirm Button
                Button(
                    onClick = VoiceCloneStartLambda(viewModel),
                    enabled = !uiState.value.isUploading && !uiState.value.voiceName.isBlank(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
                ) {
                    // The label receives the state holder, so its text can follow the current
                    // state instead of being fixed.
                    PolicyText(uiState)
                }
            }
        }

        // Progress Dialog
        if (uiState.value.isCloning) {
            // The dialogs are placed after the column and each depends on its own flag, so more
            // than one can be composed at once if several flags are true together.
            CloningProgressDialog(
                progress = uiState.value.cloningProgress,
                onDismiss = CancelAndResetCloneAction(viewModel)
            )
        }

        // Success Dialog
        if (uiState.value.showSuccess) {
            // clonedModel may be null here; the safe call then passes a null previewAudioUrl
            // instead of throwing.
            val voiceModel = uiState.value.clonedModel
            // Both labels switch on returnToSynthesis. The callbacks are wrapped in remember,
            // keyed on every value they capture, so the same instances survive recomposition and
            // are rebuilt only when one of those inputs changes.
            VoiceCloneSuccessOverlay(
                previewAudioUrl = voiceModel?.sampleAudioUrl,
                confirmText = localize(if (returnToSynthesis) "返回继续合成" else "开始创作故事"),
                dismissText = localize(if (returnToSynthesis) "稍后再说" else "回到首页"),
                onVoiceSelected = remember(
                    returnToSynthesis,
                    onFinish,
                    uiState,
                    onNameConfirmed
                ) { VoiceSelectAction(returnToSynthesis, onFinish, onNameConfirmed, uiState) },
                onDismiss = remember(onFinish) { UnitCallbackAction(onFinish) }
            )
        }

        // Insufficient Coin Alert Dialog
        if (uiState.value.showInsufficientCoinAlert) {
            // Each dismissal route pairs viewModel with a separate caller callback, so the screen
            // owner can react differently to recharging, requesting coins and plain dismissal; the
            // balance confirmation uses viewModel alone.
            InsufficientCoinAlert(
                currentBalance = uiState.value.currentBalance,
                coinsNeeded = uiState.value.coinsNeeded,
                onRecharge = CloneDismissAction(viewModel, onCloneDismiss),
                onRequestCoins = CloneDismissActionAlt(viewModel, onCloneDismissAlt),
                onDismiss = CloneDismissActionSecond(viewModel, onCloneDismissSecond),
                onDismissBalanceConfirm = DismissCoinAlertRef(viewModel)
            )
        }

        // Error Snackbar
        LaunchedEffect(uiState.value.errorMessage) {
            // Keyed on errorMessage, the effect runs on first composition and again, cancelling
            // the previous run, each time the message changes; an unchanged message does not
            // restart it.
            ShowSnackbarEffect(
                snackbarHostState = snackbarHostState,
                viewModel = viewModel,
                uiState = uiState
            )
        }

        // Permission Dialog
        if (showPermissionDialog.value) {
            // The same showPermissionDialog state is handed to RecordToggleAction, the
            // dismiss-request action and both dialog buttons, so all of them act on one visibility
            // flag.
            AlertDialog(
                onDismissRequest = remember(showPermissionDialog) {
                    // Remembered per state object, so a back press or outside tap reuses one
                    // action instance across recompositions.
                    DismissPermissionDialogAction(showPermissionDialog)
                },
                title = PermissionDialogTitle,
                text = PermissionDialogText,
                confirmButton = {
                    PermissionConfirmButton(permissionLauncher, showPermissionDialog)
                },
                dismissButton = {
                    ConfirmTextButtonContent(showPermissionDialog, onPermissionDialogDismiss)
                }
            )
        }
    }
}
