/*
 * Collapses the queue to the current item while keeping position and play state: it rebuilds the
 * queue and flows, re-prepares the player paused at index 0, seeks back, and resumes only if it
 * was playing.
 */
package app.ui.player

import app.login.PlayerService

/**
 * 重置为单首并播放的操作
 */
class ResetAndPlayAction(
    private val playerState: PlayerService
) : Function0<Unit> {
    override fun invoke() {
        // A null current item or index aborts before anything changes; the position is read now
        // because re-preparing starts at 0.
        val item = playerState.currentItem ?: return
        playerState.currentIndex ?: return
        val wasPlaying = playerState.isPlaying
        val currentPosition = playerState.positionMs

        // 重置队列为单个项目
        playerState.queue.clear()
        playerState.queue.add(item)

        // 更新状态
        playerState.currentIndex = 0
        playerState.currentItem = item
        playerState._currentItemFlow.value = item
        playerState._queueFlow.value = playerState.queue.toList()

        // 重新准备播放器
        val mediaItems = playerState.buildMediaItems()
        playerState.prepareAndPlay(
            items = mediaItems,
            startIndex = 0,
            startPositionMs = 0,
            playWhenReady = false
        )

        // 恢复播放位置
        playerState.seekTo(currentPosition)
        if (wasPlaying) {
            playerState.player?.play()
        }

        // 通知更新
        playerState.onQueueChange?.invoke()
    }
}
