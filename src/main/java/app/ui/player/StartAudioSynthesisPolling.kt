/*
 * Polls audio synthesis, then clears synthesisJob once polling returns normally.
 */
package app.ui.player

import com.quarero.ui.screens.player.PlayerViewModel

private suspend fun PlayerViewModel.startAudioSynthesisPolling(delayMs: Long, cacheId: String) {
    pollAudioSynthesis(delayMs, cacheId)
    synthesisJob = null
}
