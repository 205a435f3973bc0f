package app.ui.components

import android.media.MediaPlayer

/**
 * Plays the preview at url, or stops it when it is already playing; the holder is released when
 * playback ends.
 */
fun toggleAudioPlayback(holder: AudioPlayerHolder, url: String) {
    if (holder.playing.value) {
        holder.release()
        return
    }
    holder.player = MediaPlayer().apply {
        setDataSource(url)
        setOnPreparedListener { it.start() }
        setOnCompletionListener { holder.release() }
        prepareAsync()
    }
    holder.playing.value = true
}
