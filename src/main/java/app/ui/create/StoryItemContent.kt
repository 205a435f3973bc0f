/*
 * A composable content lambda for one story that renders ActionButtons. It passes the story,
 * whether it is playing now, the playback alpha and the four action callbacks through unchanged.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import com.quarero.data.model.UserStory

internal class StoryItemContent(
    private val story: UserStory,
    private val isCurrentPlaying: Boolean,
    private val playbackAlpha: Float,
    private val onTogglePlay: () -> Unit,
    private val onClearQueue: () -> Unit,
    private val onRegenerate: () -> Unit,
    private val onCancelGeneration: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ActionButtons(story, isCurrentPlaying, playbackAlpha, onTogglePlay, onClearQueue, onRegenerate, onCancelGeneration)
    }
}
