/*
 * Polls once per second by reposting itself on service.handler. Each run refreshes the position,
 * maps the player's media index back to a queue index, publishes a changed current item, then
 * reports progress.
 */
package app.login

class PlaybackProgressTicker(private val service: PlayerService) : Runnable {
    override fun run() {
        service.updatePositionFromPlayer()
        // 1s 轮询时通过 player.currentMediaItemIndex 反查本地 queueIndex，驱动索引变化回调。
        val newMediaIdx = service.player?.currentMediaItemIndex ?: -1
        val newQueueIdx = service.getUnitAt(newMediaIdx)?.queueIndex
        // A missing unit or an out-of-range queue index leaves the current item unchanged.
        if (newQueueIdx != null && newQueueIdx != service.currentIndex &&
            newQueueIdx in service.queue.indices
        ) {
            service.currentIndex = newQueueIdx
            val item = service.queue[newQueueIdx]
            service.currentItem = item
            service._currentItemFlow.value = item
            service.onQueueChange?.invoke()
        }
        service.onProgressChange?.invoke(service.positionMs, service.durationMs)
        service.handler.postDelayed(this, 1000)
    }
}
