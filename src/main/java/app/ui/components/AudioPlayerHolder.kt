/*
 * Keeps one MediaPlayer and an observable playing flag; release frees the player, nulls it and
 * clears the flag.
 */
package app.ui.components

import android.media.MediaPlayer
import androidx.compose.runtime.mutableStateOf

// 音频状态和播放器引用
 class AudioPlayerHolder {
    var player: MediaPlayer? = null
    val playing = mutableStateOf(false)
    fun release() {
        try {
            player?.release()
            player = null
            playing.value = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
