/*
 * Draws the inner row of a preview-audio button: an icon and a label that both switch between two
 * states according to `playing`, and both are tinted with the theme's button content color.
 */
package app.ui.components

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

@Composable
fun PreviewAudioButtonContent(playing: Boolean) {
    Row(
        modifier = Modifier.padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon and its content description switch together, so screen readers announce the
        // same state the glyph shows; the keys are passed through `localize`.
        Icon(
            imageVector = if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow,
            contentDescription = localize(if (playing) "暂停" else "播放"),
            tint = AppColors.buttonContent,
        )
        // The label uses its own pair of keys, separate from the icon's description.
        Text(
            text = localize(if (playing) "暂停预览" else "预览我的声音"),
            color = AppColors.buttonContent,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
