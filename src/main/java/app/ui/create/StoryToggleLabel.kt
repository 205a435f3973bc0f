/*
 * Button label that shows the localized collapse-story caption when expanded is true and the
 * expand-story caption otherwise.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class StoryToggleLabel(private val expanded: Boolean) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = localize(if (expanded) "收起故事" else "展开故事")
        )
    }
}
