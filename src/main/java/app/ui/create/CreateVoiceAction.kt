/*
 * A no-argument callback that starts a voice-quota check. On each call it builds a new
 * ClearStateAndRun and hands it to CheckVoiceQuotaContinuation, which runs as the coroutine body.
 */
package app.ui.create

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.launch

/**
 * 在 viewModelScope 中启动任务，并传入清理状态后执行 onDone 的回调
 */
class CreateVoiceAction(
    private val model: CreateViewModel,
    private val onDone: () -> Unit,
    private val visibleState: MutableState<Boolean>,
    private val startTimeState: MutableState<Long?>
) : () -> Unit {
    override fun invoke() {
        val b = ClearStateAndRun(onDone, visibleState, startTimeState)
        // The coroutine is tied to the view model's lifetime, so it is cancelled when the view
        // model is cleared.
        model.viewModelScope.launch(block = CheckVoiceQuotaContinuation(model, b))
    }
}
