/*
 * Renders one padded row inside a column: a semibold localized label followed by the goal text,
 * each in its own theme color.
 */
package app.story.ui

import app.i18n.localize
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

class EducationGoalText(private val goal: String) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Vertical centering keeps the label and the goal aligned with each other.
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the label goes through localize; the goal string is shown as given.
            Text(
                text = localize("默认目标："),
                color = AppColors.labelColor,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = goal,
                color = AppColors.goalColor
            )
        }
    }
}
