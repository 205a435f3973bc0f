/*
 * Captures a story and click handler, and draws StoryCoverSection with them when invoked with a
 * Composer and flags.
 */
package app.story.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.quarero.data.model.Story
import kotlin.jvm.internal.Lambda

class StoryCardRecomposer(
    val story: Story,
    val onClick: Function0<Unit>,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        StoryCoverSection(story, onClick)
    }
}
