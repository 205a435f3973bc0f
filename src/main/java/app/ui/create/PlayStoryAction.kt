/*
 * Play handler for one user story: a supplied onPlay callback takes precedence, otherwise the view
 * model's player service plays the story directly.
 */
package app.ui.create

import com.quarero.data.model.UserStory
import kotlinx.coroutines.flow.update

/**
 * 播放故事操作
 */
class PlayStoryAction(
    private val onPlay: ((String, String) -> Unit)?,
    private val story: UserStory,
    private val viewModel: com.quarero.ui.screens.create.CreateViewModel
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        // The fallback runs only when onPlay is null, because a call returning Unit is never null;
        // the id is passed as text with the literal "user".
        onPlay?.invoke(story.id.toString(), "user") ?: run {
            val nowPlayingItem = com.quarero.ui.screens.create.CreateViewModel.toNowPlayingItem(story)
            // A story that yields no playable item sets an error message in state and plays
            // nothing.
            if (nowPlayingItem == null) {
                viewModel.mutableState.update {
                    it.copyState(errorMessage = "该故事还没有音频，无法播放")
                }
                return@run
            }
            viewModel.playerService.play(nowPlayingItem)
        }
    }
}
