/*
 * Draws a white icon that shows pause while isPlaying is true and play otherwise, with a localized
 * description chosen by the same flag.
 */
package app.voice.ui

import app.i18n.localize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun PlayPauseIcon(isPlaying: Boolean) {
  Icon(
          imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
          contentDescription = localize(if (isPlaying) "暂停" else "播放"),
          tint = Color.White,
  )
}
