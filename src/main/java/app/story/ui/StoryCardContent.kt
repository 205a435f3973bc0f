/*
 * Lays out the body of a story card from the single Story passed in. A padded full-width row puts
 * a fixed-size cover on the left. A column beside it takes the remaining width and stacks the
 * title, the category tags and the duration and age metadata, 8dp apart.
 */
package app.story.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quarero.data.model.Story
import app.theme.AppColors

class StoryCardContent(private val story: Story) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Top alignment keeps the cover and the text column flush at their top edges even when the
        // title wraps to a second line.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The cover is fixed at 88dp square, so the row is at least 88dp tall plus 28dp of
            // vertical padding.
            StoryCover(
                modifier = Modifier.size(88.dp),
                coverUrl = story.coverUrl
            )
            // weight(1f) gives this column all the width left after the 88dp cover and the 14dp
            // gap, so long text wraps here instead of squeezing the cover.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The title is clamped to two lines and ends with an ellipsis when cut.
                Text(
                    text = story.title,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.SemiBold
                    ),
                    color = AppColors.textPrimary,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                // The tags come from story.category with the approved accent always switched on.
                StoryTags(tags = story.category, isApprovedAccent = true)
                StoryMeta(
                    duration = story.duration,
                    ageGroup = story.ageGroup
                )
            }
        }
    }
}
