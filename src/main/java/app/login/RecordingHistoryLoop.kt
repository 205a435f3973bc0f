/*
 * Loops until its coroutine is cancelled and samples the position only while playing;
 * lastReportedSec on the service is the baseline shared across samples.
 */
package app.login

import kotlinx.coroutines.delay

// 每 2 秒检查一次播放位置，按需写入播放历史
class RecordingHistoryLoop(private val service: PlayerService) {
    suspend fun run() {
        delay(2_000L)
        while (true) {
            val player = service.player
            if (player != null && player.isPlaying) {
                service.updatePositionFromPlayer()
                val sec = (service.positionMs / 1000).toInt()
                // 仅正向前进至少 10 秒才写库；倒退 seek 同步基线但不落库
                if (sec > 0) {
                    // E.g. with baseline 30, sec 38 writes nothing, sec 41 writes and moves the
                    // baseline to 41, and sec 12 resets it to 12.
                    if (sec >= service.lastReportedSec) {
                        if (sec - service.lastReportedSec >= 10) {
                            service.recordPlayHistory(sec)
                            service.lastReportedSec = sec
                        }
                    } else {
                        service.lastReportedSec = sec
                    }
                }
            }
            delay(2_000L)
        }
    }
}
