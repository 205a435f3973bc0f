/*
 * Builds per-index keys: invoke fetches items[index] and returns keyFactory's result for that
 * index and item.
 */
package app.ui.player

import com.quarero.data.model.NowPlayingItem

class ItemKeyLambda(
    private val keyFactory: (Int, NowPlayingItem) -> String,
    private val items: List<NowPlayingItem>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return keyFactory(index, item) // 唯一 key
    }
}
