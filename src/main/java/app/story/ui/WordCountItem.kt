/*
 * Draws a rounded, clickable chip with the localized custom label inside a lazy list item. When
 * current is true the chip is filled with secondary and shows white text. When it is false the
 * chip is white with a faint secondary border and inactive text. Every click calls toggle with
 * true and never with false, so this chip cannot switch itself off.
 */
package app.story.ui

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

@Composable
fun LazyItemScope.WordCountItem(
    current: Boolean,
    secondary: Color,
    toggle: (Boolean) -> Unit
) {
    // The same 12.dp shape is passed to clip and border, so the fill and the outline line up, and
    // clip comes before background so the fill is rounded.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(if (current) secondary else Color.White)
            .border(
                width = if (current) 0.dp else 1.dp,
                color = secondary.copy(alpha = 0.28f),
                shape = RoundedCornerShape(12.dp)
            )
            .clickable { toggle(true) }
            .padding(horizontal = 14.dp, vertical = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = localize("自定义"),
            style = MaterialTheme.typography.bodySmall,
            fontWeight = FontWeight.Medium,
            color = if (current) Color.White else AppColors.inactiveContent
        )
    }
}
