/*
 * Draws a user story's title as bold text inside a column. Colour is supplied by the caller.
 */
package app.story.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.quarero.data.model.UserStory
import kotlin.jvm.internal.Lambda

class StoryTitleText(
    val story: UserStory,
    val color: Color,
    val changedFlags: Int
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(columnScope: ColumnScope, composer: Composer, changedFlags: Int) {
        // The title uses titleMedium with 12dp padding on every side. The ColumnScope receiver
        // comes from the enclosing column; Text does not use it.
        Text(
            text = story.title,
            modifier = Modifier.padding(12.dp),
            color = color,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
