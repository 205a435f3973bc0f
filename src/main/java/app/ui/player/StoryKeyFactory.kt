/*
 * Keys an item as storyType_storyId, ignoring its index, so the same story gets the same key.
 */
package app.ui.player

import com.quarero.data.model.NowPlayingItem

object StoryKeyFactory : Function2<Int, NowPlayingItem, String> {
    override fun invoke(index: Int, item: NowPlayingItem): String {
        return "${item.storyType}_${item.storyId}"
    }
}
