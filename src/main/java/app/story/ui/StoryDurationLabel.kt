/*
 * Draws a story's duration as a row with a timer icon and white minutes:seconds text. The row is
 * padded like the age-group and category labels.
 */
package app.story.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quarero.data.model.Story
import app.navigation.ComposeHelpers
import kotlin.jvm.internal.Lambda

class StoryDurationLabel(
    val story: Story
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Multiplying by 1000 and then dividing by 1000 leaves the value unchanged, so duration is
        // read as whole seconds. toLong comes first, so the product is computed in Long rather
        // than Int.
        val totalSeconds = story.duration.toLong() * 1000 / 1000
        // Shown as minutes:seconds
        val durationText = String.format("%d:%02d", totalSeconds / 60, totalSeconds % 60)
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the icon as decorative; the text beside it carries
            // the value.
            Icon(
                imageVector = Icons.Default.Timer,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = Color.White,
            )
            // Puts a gap of 4f between the icon and the text.
            ComposeHelpers.spacer(4f, Modifier)
            Text(
                text = durationText,
                color = Color.White,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
