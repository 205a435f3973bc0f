/*
 * Shows a localized label with in-progress text while preparing is true, and otherwise offers to
 * arrange the content into a story.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.PreparingStoryLabel(preparing: Boolean) {
    Text(
        localize(
            if (preparing) "正在准备故事..." else "整理成故事"
        )
    )
}
