/*
 * Decrements sleepMinutesLeft once a minute and reports each value through onIndexChange. At zero
 * or below it pauses the player and stops, and a non-positive start returns at once.
 */
package app.login

import kotlinx.coroutines.delay

class SleepTimerCountdown(private val service: PlayerService) {
    suspend fun run() {
        if (service.sleepMinutesLeft <= 0) return
        delay(60_000L)
        while (true) {
            service.sleepMinutesLeft--
            service.onIndexChange?.invoke(service.sleepMinutesLeft)
            if (service.sleepMinutesLeft <= 0) {
                service.player?.pause()
            }
            if (service.sleepMinutesLeft <= 0) break
            delay(60_000L)
        }
    }
}
