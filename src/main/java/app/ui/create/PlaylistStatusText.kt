/*
 * A composable status line that picks its message from hasPlaylistItems, not from the count
 * itself. It shows the playlist item count if there are items, and otherwise the total story
 * count, each formatted through StringFormatter.
 */
package app.ui.create

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.preferences.StringFormatter

internal class PlaylistStatusText(
    private val hasPlaylistItems: Boolean,
    private val playlistItemCount: Int,
    private val totalStoryCount: Int,
) {
    @Composable
    operator fun invoke() {
        if (hasPlaylistItems) {
            Text(StringFormatter.format("当前播放列表已有 %s 个作品", arrayOf(playlistItemCount)))
        } else {
            Text(StringFormatter.format("即将播放全部 %s 个故事", arrayOf(totalStoryCount)))
        }
    }
}
