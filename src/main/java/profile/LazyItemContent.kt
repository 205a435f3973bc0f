/*
 * Draws one history card for a given list index and wires its play-again action to the shared
 * callback.
 */
package profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class LazyItemContent(private val items: List<HistoryRecord>, contentFlags: Int, private val content: (String, String) -> Unit) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        val record = items[index]
        // Keyed on the callback and the record, so the action is rebuilt only when either one
        // changes.
        val onPlayAgain = remember(content, record) { ItemSelectAction(content, record) }
        HistoryCard(
            record = record ,
            onPlayAgain = onPlayAgain
        )
    }
}
