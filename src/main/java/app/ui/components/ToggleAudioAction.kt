/*
 * Toggles playback of one URL through a shared AudioPlayerHolder: while playing, it stops and
 * frees the player; otherwise it builds a new player that prepares in the background and reports
 * back through the listener classes, with the holder as owner.
 */
package app.ui.components

import android.media.MediaPlayer
import app.voice.ui.VoiceDetailErrorListener

// A custom Function0 implementation for audio toggle action
class ToggleAudioAction(
    private val holder: AudioPlayerHolder,
    private val url: String
) : Function0<Unit> {

    override fun invoke() {
        with(holder) {
            if (playing.value) {
                try {
                    player?.stop()
                    player?.release()
                    player = null
                    playing.value = false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    // playing turns true only once PreparedListener runs, so a tap during
                    // preparation lands here again and the half-prepared player is released and
                    // replaced.
                    player?.release()
                    player = MediaPlayer().apply {
                        setDataSource(url)
                        prepareAsync()
                        setOnPreparedListener(PreparedListener(holder, 0))
                        setOnCompletionListener(CompletionListener(holder, 0))
                        setOnErrorListener(VoiceDetailErrorListener(holder, 2))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
