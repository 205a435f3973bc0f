/*
 * Builds the inside of a play button: a white leading spinner or icon, then a bold white label,
 * both chosen from the generating and playing flags.
 */
package app.story.ui

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class PlayButtonContent(val generating: Boolean, val playing: Boolean) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The spinner appears only while generating and not playing; once playing is true the
            // play icon wins, even if generating is still true.
            if (generating && !playing) {
                CircularProgressIndicator(modifier = Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
            } else {
                Icon(if (playing) Icons.Filled.PlayArrow else Icons.Filled.GraphicEq, null, tint = Color.White)
            }
            // The label follows the same precedence: playing first, then generating, otherwise the
            // prompt to synthesize audio; each string goes through localize before display.
            Text(localize(if (playing) "立即播放" else if (generating) "正在合成..." else "合成音频"), color = Color.White, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        }
    }
}
