/*
 * Jumps playback to a chosen queue index by updating the current index, item and item flow,
 * seeking the player and starting play, then always runs afterAction.
 */
package app.ui.player

import androidx.compose.runtime.State
import app.login.PlayerService

class SeekToIndexAction(
    private val targetIndex: Int,
    private val playerState: PlayerService,
    private val afterAction: () -> Unit,
    private val indexState: State<Int>
) : Function0<Unit> {
    override fun invoke() {
        // Selecting the already current index, or one outside 0 until queue size, skips straight
        // to afterAction; with a queue of size 3, index 3 is rejected.
        if (targetIndex != indexState.value && targetIndex >= 0 && targetIndex < playerState.queue.size) {
            playerState.currentIndex = targetIndex
            val selectedItem = playerState.queue.elementAt(targetIndex)
            playerState.currentItem = selectedItem
            playerState._currentItemFlow.value = selectedItem
            playerState.player?.seekTo(playerState.getUnitIndex(targetIndex, 0), 0L)
            playerState.player?.play()
            playerState.onQueueChange?.invoke() // 通知更新
        }
        afterAction()
    }
}
