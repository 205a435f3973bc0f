package app.ui.create

import app.i18n.localize
import app.theme.AppColors

internal class PlayButtonLabel(val isPlaying: Boolean) : Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer?, Int, Unit> {
    override fun invoke(scope: androidx.compose.foundation.layout.RowScope, composer: androidx.compose.runtime.Composer?, changed: Int) {
        // The label text depends only on isPlaying, which is fixed when the label is built.
        androidx.compose.material3.Text(localize(if (isPlaying) "清空并播放" else "开始播放"), color = AppColors.primary)
    }
}
