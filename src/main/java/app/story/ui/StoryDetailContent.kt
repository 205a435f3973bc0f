/*
 * Shows a story's short description as a padded column, with a bold titleMedium heading in the
 * primary colour and the description below it in bodyMedium and the secondary colour.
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
import app.compose.SpacerHelper

class StoryDetailContent(val story: Story) {
    @Composable
    fun ColumnScope.Content() {
        // Nests a column inside the caller's ColumnScope with 16.dp padding all round, arranged
        // from the top and aligned to the start edge.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "简介",
                color = AppColors.textPrimary,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
            // Leaves a gap of 8 between heading and text, tighter than the 12 used for the full
            // story content.
            SpacerHelper.spacer(8, Modifier)
            // A null description becomes an empty string, so the heading still appears with no
            // text beneath it.
            Text(
                text = story.description.orEmpty(),
                color = AppColors.textSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
