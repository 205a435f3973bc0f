/*
 * Composable that renders one now-playing entry by passing everything to PlaylistItem, renaming
 * isCurrent, onClick and onDelete to that function's parameter names.
 */
package app.ui.player

import androidx.compose.runtime.Composable
import com.quarero.data.model.NowPlayingItem

@Composable
fun NowPlayingItemContent(
    item: NowPlayingItem,
    index: Int,
    isCurrent: Boolean,
    isPlaying: Boolean,
    onClick: () -> Unit,
    onDelete: () -> Unit
) {
    PlaylistItem(
        item = item,
        index = index,
        isCurrentItem = isCurrent,
        isPlaying = isPlaying,
        onItemClick = onClick,
        onDeleteClick = onDelete
    )
}
