package app.ui.create

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.clipRounded
import app.theme.AppColors

/**
 * Renders one chip per list entry. The click callback receives the entry text itself, not its
 * index, so duplicate strings report the same value.
 */
class StringListItemContent(
    val items: List<String>,
    val onItemClick: (String) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items, so the caller must pass a count equal to items.size.
        val item = items[index]
        // Clipping comes first so the tinted background and the click ripple both stay inside the
        // rounded corners. Padding comes last so the whole chip is clickable.
        Box(
            modifier = clipRounded(12, Modifier)
                .background(AppColors.tintColor.copy(alpha = 0.15f))
                .clickable(onClick = { onItemClick(item) })
                .padding(horizontal = 14.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = item,
                color = AppColors.chipTextColor,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
