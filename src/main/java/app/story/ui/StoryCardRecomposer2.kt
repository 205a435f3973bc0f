/*
 * A composable lambda object that renders StoryCard with the story, click callback and modifier
 * captured at construction. This lets that call be passed wherever a @Composable () -> Unit is
 * expected.
 */
package app.story.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quarero.data.model.Story

class StoryCardRecomposer2(
    private val story: Story,
    private val onClick: () -> Unit,
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        StoryCard(
            story = story,
            onClick = onClick,
            modifier = modifier
        )
    }
}
