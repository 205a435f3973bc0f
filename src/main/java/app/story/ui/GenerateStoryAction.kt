/*
 * Starts story generation from the current screen state. It skips the request when a previous job
 * is still active, generation is already running, or the rate limiter flags an identical request.
 * The parameter key doubles as the dedupe key and as the first argument to generateStory.
 */
package app.story.ui

import app.i18n.localize
import androidx.lifecycle.viewModelScope
import com.quarero.ui.screens.story.EducationalStoryViewModel
import kotlinx.coroutines.launch
import ratelimit.RequestRateLimiter

/** 对应 EducationalStoryViewModel::generateStory。 */
class GenerateStoryAction(
    private val viewModel: EducationalStoryViewModel,
) : (() -> Unit) {
    override fun invoke() {
        // 上一次任务未结束则忽略连击 / 重复入队。
        val runningJob = viewModel.pendingJob
        if (runningJob != null && runningJob.isActive) return
        val stateHolder = viewModel.mutableUiState
        val uiState = stateHolder.value
        // 正在生成时同样忽略。
        if (uiState.isGenerating) return
        // Child id and custom name are mutually exclusive: with useChildAsProtagonist true and
        // child id 7, the key starts education|7|true||.
        val childId = if (uiState.useChildAsProtagonist) uiState.selectedChild?.id?.toString() ?: "" else ""
        val protagonistName = if (uiState.useChildAsProtagonist) "" else uiState.customProtagonistName.trim()
        val scenarioCode = uiState.scenario?.code ?: ""
        val displayPrompt = EducationalStoryViewModel.buildDisplayPrompt(uiState).trim()
        val clampedCount = EducationalStoryViewModel.getClampedCount(uiState)
        // 去重键：由生成参数拼接而成。
        val pending = buildString {
            append("education|")
            append(childId).append("|")
            append(uiState.useChildAsProtagonist).append("|")
            append(protagonistName).append("|")
            append(scenarioCode).append("|")
            append(displayPrompt).append("|")
            append(clampedCount)
        }
        if (RequestRateLimiter.isRateLimited(pending)) {
            // Copies the latest state rather than uiState, so only errorMessage changes and no job
            // is launched.
            stateHolder.value = stateHolder.value.copy(
                errorMessage = localize("创作请求已提交，正在处理中，请稍候...")
            )
            return
        }
        // 挂上 Job 作为再入抵消的可观测标记。
        viewModel.pendingJob = viewModel.viewModelScope.launch {
            viewModel.generateStory(pending, uiState)
        }
    }
}
