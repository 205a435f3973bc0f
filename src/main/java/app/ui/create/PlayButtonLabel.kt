/*
 * Play button text: "clear and play" while isPlaying is true, otherwise "start playing", with
 * localize run on each.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import app.i18n.localize
import app.theme.AppColors

internal class PlayButtonLabel(val isPlaying: Boolean) {
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.layout.RowScope) {
        androidx.compose.material3.Text(localize(if (isPlaying) "清空并播放" else "开始播放"), color = AppColors.primary)
    }
}
