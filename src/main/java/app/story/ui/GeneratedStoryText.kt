/*
 * Draws a user story's full content as medium body text with 12dp padding on every side, in the
 * body text colour. It is declared on ColumnScope, so it can only be called from inside a Column's
 * content.
 */
package app.story.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.quarero.data.model.UserStory

@Composable
private fun ColumnScope.GeneratedStoryText(story: UserStory) {
    Text(
        text = story.content,
        modifier = Modifier.padding(12.dp),
        color = AppColors.bodyText,
        style = MaterialTheme.typography.bodyMedium
    )
}
