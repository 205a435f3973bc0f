/*
 * Click action for a play-history entry: plays the story when a play callback exists, otherwise
 * opens it by id.
 */
package app.ui.home

import com.quarero.data.model.response.PlayHistory

/**
 * 播放历史点击处理器
 */
internal class PlayHistoryClickHandler(
    private val onPlayStory: ((String, String) -> Unit)?,
    private val history: PlayHistory,
    private val onOpenStory: (String) -> Unit
) : (() -> Unit) {
    override fun invoke() {
        // The fallback runs only when onPlayStory is null, because invoke returns Unit and never
        // null.
        onPlayStory?.invoke(history.storyId.toString(), history.storyType)
            ?: onOpenStory(history.storyId.toString())
    }
}
