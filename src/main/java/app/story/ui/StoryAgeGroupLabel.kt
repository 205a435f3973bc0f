/*
 * Draws a story's age group as small white body text, capturing the story so the label can be
 * composed later.
 */
package app.story.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quarero.data.model.Story
import kotlin.jvm.internal.Lambda

class StoryAgeGroupLabel(
    val story: Story
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The 12dp horizontal and 6dp vertical padding matches StoryCategoryLabel and
        // StoryDurationLabel, so these labels line up in size.
        Text(
            text = story.ageGroup,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            color = Color.White,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
