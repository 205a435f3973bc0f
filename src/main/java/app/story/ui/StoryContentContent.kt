/*
 * Shows a story's full text as a padded column, with a bold titleMedium heading above
 * story.storyContent in bodyLarge, both in the primary text colour.
 */
package app.story.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.quarero.data.model.Story
import app.theme.AppColors

class StoryContentContent(val story: Story) {
    @Composable
    fun ColumnScope.Content() {
        // Nests a column inside the caller's ColumnScope with 16.dp padding on every side,
        // children stacked from the top and aligned to the start edge.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "故事内容",
                color = AppColors.textPrimary,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
            SpaceH(12)
            // Line height is 1.5 times bodyLarge's own, so a theme line height of 24.sp becomes
            // 36.sp, which spaces long passages further apart.
            Text(
                text = story.storyContent,
                color = AppColors.textPrimary,
                style = MaterialTheme.typography.bodyLarge,
                lineHeight = MaterialTheme.typography.bodyLarge.lineHeight * 1.5f,
            )
        }
    }
}
