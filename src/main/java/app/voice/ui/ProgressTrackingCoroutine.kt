/*
 * Polls the view model's player every 100 ms while uiState says playback is running, and copies
 * position and duration into uiState. ProgressTrackingCoroutine wraps this loop as a coroutine
 * block.
 */
package app.voice.ui

import com.quarero.ui.screens.voice.VoiceDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.update

/** 更新播放进度 */
suspend fun VoiceDetailViewModel.trackProgress(): Unit {
    // The loop ends only once something else sets isPlaying to false, and it rechecks this every
    // tick.
    while (uiState.value.isPlaying) {
        val p = player
        if (p != null) {
            val current = p.getCurrentPosition()
            val duration = p.getDuration()
            // A zero or negative duration skips the update, which avoids dividing by zero.
            if (duration > 0) {
                // Values arrive in milliseconds. For example, current 4500 and duration 12000 give
                // progress 0.375, currentTime 4 and duration 12, because the seconds use integer
                // division.
                uiState.update { it.copy(
                    playbackProgress = current.toFloat() / duration,
                    currentTime = current / 1000L,
                    duration = duration / 1000L
                )}
            }
        }
        delay(100)
    }
}

/** The progress loop as a coroutine block, as PreparedListener launches it. */
internal fun ProgressTrackingCoroutine(viewModel: VoiceDetailViewModel, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    { viewModel.trackProgress() }
