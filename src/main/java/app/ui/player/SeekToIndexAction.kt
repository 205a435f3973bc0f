package app.ui.player

import androidx.compose.runtime.State

class SeekToIndexAction(
    private val targetIndex: Int,
    private val playerState: PlayerService,
    private val afterAction: () -> Unit,
    private val indexState: State<Int>
) : Function0<Unit> {
    override fun invoke() {
        // Reselecting the current index, or an index out of range, does nothing, but afterAction
        // still runs.
        if (targetIndex != currentIndex(indexState) && targetIndex >= 0 && targetIndex < playerState.queue.size) {
            playerState.currentIndex = targetIndex
            val selectedItem = playerState.queue.elementAt(targetIndex)
            playerState.currentItem = selectedItem
            playerState.currentItemState.value = selectedItem
            // Queue indices are mapped to player unit indices with getUnitIndex, so an item may
            // not occupy a single player index.
            playerState.player?.seekTo(playerState.getUnitIndex(targetIndex, 0), 0L)
            playerState.player?.play()
            playerState.onQueueChange?.invoke() // 通知更新
        }
        afterAction()
    }
}
