/*
 * Builds the playlist rows as a LazyListScope function: one item per song, each drawn by
 * PlaylistItem with click handlers made from its index, callbacks, onSelect and currentIndex.
 */
package app.ui.player

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.login.PlayerService
import com.quarero.data.model.NowPlayingItem

/** 播放列表 LazyColumn 的内容 */
class PlaylistLazyListBuilder(
    private val songs: State<List<NowPlayingItem>>,
    private val currentIndex: State<Int>,
    private val isPlaying: State<Boolean>,
    private val callbacks: PlayerService,
    private val onSelect: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Read once, so count, keys and row content all index the same list even if songs changes
        // during the build.
        val snapshot = songs.value
        scope.items(
            count = snapshot.size,
            key = ItemKeyLambda(StoryKeyFactory, snapshot),
            contentType = { snapshot[it]; null },
            itemContent = { index ->
                val item = snapshot[index]
                PlaylistItem(
                    item = item,
                    index = index,
                    isCurrentItem = (index == currentIndex.value),
                    isPlaying = isPlaying.value && index == currentIndex.value,
                    onItemClick = SeekToIndexAction(index, callbacks, onSelect, currentIndex),
                    onDeleteClick = SelectIndexAction(callbacks, index),
                )
            },
        )
    }
}
