/*
 * Shows a story's full text with a small count line beneath it, stacked top-aligned in a padded
 * column.
 */
package app.ui.create

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.preferences.StringFormatter
import app.theme.AppColors
import com.quarero.data.model.UserStory

@Composable
internal fun ColumnScope.StoryEditorContent(story: UserStory) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = story.content,
            color = AppColors.titleColor,
            lineHeight = 21.sp,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // When wordCount is null, the character count is shown in its place, so both numbers
        // match. For a 120-character story with no word count, the line shows 120 twice. The
        // template's two %s slots take the values in order.
        Text(
            text = StringFormatter.format(
                "字数：%s · 字符：%s",
                story.wordCount ?: story.content.length,
                story.content.length,
            ),
            color = AppColors.bodyColor,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
