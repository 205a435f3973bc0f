/*
 * Composable function object that renders one recent-play card and wires its click to a
 * PlayHistoryClickHandler for the same entry.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quarero.data.model.response.PlayHistory

/**
 * 播放历史项
 */
internal class PlayHistoryItem(
    private val history: PlayHistory,
    private val onPlayStory: ((String, String) -> Unit)?,
    private val onOpenStory: (String) -> Unit
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        recentPlayCard(
            history = history,
            onClick = remember(onPlayStory, history, onOpenStory) {
                // remember is keyed on all three inputs, so the same handler is reused across
                // recompositions and rebuilt only when one of them changes.
                PlayHistoryClickHandler(
                    onPlayStory = onPlayStory,
                    history = history,
                    onOpenStory = onOpenStory
                )
            }
        )
    }
}
