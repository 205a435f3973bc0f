/*
 * Validates the recording before voice cloning starts. A recorded file must exist,
 * recordingDuration must lie from 10 to 90, and the name must not be blank. The first failing
 * check writes its message to errorMessage and returns; otherwise cloneVoice is launched in
 * viewModelScope.
 */
package app.voice.ui

import app.i18n.localize
import androidx.lifecycle.viewModelScope
import com.quarero.ui.screens.voice.VoiceCloneViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** 开始声音克隆 */
class VoiceCloneStartLambda(private val viewModel: VoiceCloneViewModel) : Function0<Unit> {
    override fun invoke(): Unit {
        val file = viewModel.uiState.value.recordedFile ?: run {
            viewModel.uiState.update { it.copy(errorMessage = localize("请先录制音频")) }
            return
        }
        // Both bounds are inclusive: 10 and 90 pass, while 9 or 91 are rejected.
        if (viewModel.uiState.value.recordingDuration < 10) {
            viewModel.uiState.update { it.copy(errorMessage = localize("录音时间太短啦，至少需要 10 秒哦")) }
            return
        }
        if (viewModel.uiState.value.recordingDuration > 90) {
            viewModel.uiState.update { it.copy(errorMessage = localize("录音时间太长了，建议控制在 90 秒内")) }
            return
        }
        if (viewModel.uiState.value.voiceName.isBlank()) {
            viewModel.uiState.update { it.copy(errorMessage = localize("请输入声音名称")) }
            return
        }
        viewModel.viewModelScope.launch { viewModel.cloneVoice(file) }
    }
}
