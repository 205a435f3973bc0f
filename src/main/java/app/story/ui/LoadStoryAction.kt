/*
 * A callback that starts coroutine work in the given view model's scope, tying that work to the
 * view model's lifetime.
 */
package app.story.ui

import androidx.lifecycle.viewModelScope
import com.quarero.ui.screens.story.StoryDetailViewModel
import kotlinx.coroutines.launch

internal class LoadStoryAction(
    val viewModelHolder: StoryDetailViewModel,
    val storyId: String,
    val storyType: String
) : () -> Unit {
    override fun invoke() {
        // viewModelScope is cancelled when the view model is cleared, which also stops this work.
        viewModelHolder.viewModelScope.launch {
            // A new ToggleFavoriteCoroutine is built from the holder, id and type, then invoked
            // inside the launched coroutine.
            ToggleFavoriteCoroutine(viewModelHolder, storyId, storyType)()
        }
    }
}
