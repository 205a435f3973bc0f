/*
 * Captures all twelve arguments StoryContent takes, in the same order, so invoke repeats that call
 * unchanged; the colour is carried as a Long rather than a Color.
 */
package app.story.ui

import androidx.compose.runtime.Composable
import com.quarero.data.model.UserStory
import com.quarero.data.model.VoiceModel

// Re-runs StoryContent with the captured arguments.
class StoryContentWrapper(val story: UserStory, val color: Long, val voices: List<VoiceModel>, val selectedVoice: VoiceModel, val onVoiceSelected: (VoiceModel) -> Unit, val isLoading: Boolean, val isEnabled: Boolean, val onPlay: () -> Unit, val onPause: () -> Unit, val onEdit: () -> Unit, val onRetry: () -> Unit, val onDelete: () -> Unit, val changedFlags: Int, val changedFlagsOther: Int) {
    @Composable
    operator fun invoke() {
        StoryContent(story, color, voices, selectedVoice, onVoiceSelected, isLoading, isEnabled, onPlay, onPause, onEdit, onRetry, onDelete)
    }
}
