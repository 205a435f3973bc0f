/*
 * Shows a story-count line, using count when inQueue is set and the full list size otherwise.
 */
package app.story.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.preferences.StringFormatter

class PlaylistCountText(val storiesState: State<DiscoverUiState>, val count: Int, val inQueue: Boolean) {
    @Composable
    operator fun invoke() {
        if (inQueue) {
            Text(text = StringFormatter.format("当前播放列表已有 %s 个故事", count))
        } else {
            // Reading state.value here makes the text recompose whenever the story list changes.
            Text(text = StringFormatter.format("即将播放全部 %s 个故事", storiesState.value.stories.size))
        }
    }
}
