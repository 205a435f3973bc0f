/*
 * Handles the create screen's submit. It reads the current form state, builds a key from the story
 * parameters, and launches generation unless a polling job is active, generation is already
 * running, or the rate limiter rejects the key. The passed Compose states are wrapped into
 * callbacks that the generation routine uses to report errors and progress.
 */
package app.ui.create

import app.i18n.localize
import androidx.lifecycle.viewModelScope
import ratelimit.RequestRateLimiter
import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.GenerationStatus

internal class CreateSubmitAction(
    private val viewModel: CreateViewModel,
    private val textState: androidx.compose.runtime.MutableState<String>,
    private val expandedState: androidx.compose.runtime.MutableState<Boolean>,
    private val countState: androidx.compose.runtime.MutableState<Int>,
    private val maxState: androidx.compose.runtime.MutableState<Int>,
    private val enabledState: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val updateError = ErrorMessageSetter(textState, expandedState)
        val updateGenerationProgress = SetValuesAndFlag(countState, maxState, enabledState)
        val job = viewModel.pollingJob
        // A tap while the previous job is still active does nothing.
        if (job == null || !job.isActive) {
            val currentState = viewModel._uiState.value
            if (currentState.generationStatus != GenerationStatus.GENERATING) {
                // The profile id is used only when the child is the protagonist; no selected child
                // gives an empty segment.
                val profileId = if (currentState.useChildAsProtagonist) currentState.selectedChild?.id?.toString() ?: "" else ""
                val name = if (!currentState.useChildAsProtagonist) currentState.customProtagonistName.trim() else ""
                val theme = currentState.storyTheme.trim().toString()
                val style = currentState.storyStyle.trim()
                val elements = currentState.storyElements.trim()
                val targetLength: Int = viewModel.computeTargetLength(currentState)
                // Every parameter is joined with '|', for example
                // "custom||false|Mia|forest|calm|owl|800" for a custom protagonist.
                val idempotencyKey = "custom|$profileId|${currentState.useChildAsProtagonist}|$name|$theme|$style|$elements|$targetLength"
                // A limited key shows an in-progress notice and refreshes quietly instead of
                // starting a new request.
                if (RequestRateLimiter.isRateLimited(idempotencyKey)) {
                    viewModel._uiState.update { it.copy(errorMessage = localize("创作请求已提交，正在处理中，请稍候...")) }
                    viewModel.refreshQuietly()
                    return
                }
                // Storing the job lets the check above block overlapping submissions.
                viewModel.pollingJob = viewModel.viewModelScope.launch {
                    viewModel.checkQuotaAndGenerate(idempotencyKey, updateError, updateGenerationProgress)
                }
            }
        }
    }
}
