/*
 * A composable wrapper that draws a user story's cover with WorkCover. It passes the story and the
 * modifier through unchanged and renders nothing else.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quarero.data.model.UserStory

class UserStoryItemComposable(
    private val story: UserStory,
    private val modifier: Modifier,
    private val flags: Int,
    private val extraFlags: Int
) {
    @Composable
    operator fun invoke() {
        WorkCover(
            story = story,
            modifier = modifier
        )
    }
}
