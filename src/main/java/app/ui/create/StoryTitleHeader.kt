/*
 * Shows a story's title as a bold orange heading with 12dp padding.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.quarero.data.model.UserStory

@Composable
internal fun StoryTitleHeader(story: UserStory) {
    // An empty title falls back to a localized generic label, but a title made only of spaces is
    // shown as it is, because ifEmpty tests only for length zero.
    Text(
        text = story.title.ifEmpty { localize("AI 定制故事") },
        modifier = Modifier.padding(12.dp),
        style = MaterialTheme.typography.titleLarge,
        color = AppColors.sunOrange,
        fontWeight = FontWeight.Bold,
    )
}
