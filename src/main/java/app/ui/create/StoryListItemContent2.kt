/*
 * Composes one tappable chip for a lazy list row. The string at the row's index is shown in small
 * primary-colored text on a rounded, lightly tinted background. Tapping the chip passes that
 * string to onClick.
 */
package app.ui.create

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.compose.SpacerHelper

class StoryListItemContent2(
    val items: List<String>,
    val onClick: Function1<String, Unit>,
    startIndex: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this throws.
        val thenValue = items[index]
        // remember is keyed on both the callback and the text. The click action is reused across
        // recompositions and rebuilt only when either of them changes.
        val itemClickAction = remember(onClick, thenValue) { ItemClickAction(onClick, thenValue) }
        // clickable is applied before padding, so the padded area is part of the touch target.
        Box(
            SpacerHelper.rounded(16f, Modifier)
                .background(AppColors.primary.copy(alpha = 0.1F))
                .clickable(onClick = itemClickAction)
                .padding(horizontal = (12).dp, vertical = (6).dp)
        ) { Text(thenValue, color = AppColors.primary, style = MaterialTheme.typography.bodySmall) }
    }
}
