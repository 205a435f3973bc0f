/*
 * A composable that passes each of its parameters unchanged, by name, to storyEditorView and
 * returns that result. It holds no state of its own.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import com.quarero.data.model.UserStory
import com.quarero.data.model.VoiceModel

/**
 * Callers must supply all eleven arguments, because none has a default.
 */
@Composable
private fun CreateScreenContent(
    story: UserStory,
    voices: List<VoiceModel>,
    input: String,
    onInputChanged: (String) -> Unit,
    showHints: Boolean,
    isRecording: Boolean,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onEdit: () -> Unit,
    onConfirm: () -> Unit,
    onRetry: () -> Unit
)
= storyEditorView(
    story = story,
    voices = voices,
    input = input,
    onInputChanged = onInputChanged,
    showHints = showHints,
    isRecording = isRecording,
    onBack = onBack,
    onNext = onNext,
    onEdit = onEdit,
    onConfirm = onConfirm,
    onRetry = onRetry
)
