/*
 * Fills a lazy list with one chip per preset word count, then one trailing PresetRowContent item.
 * A chip is highlighted only when presets are not disabled and its count equals selectedCount.
 * Clicking a chip reports its count, then sends false through onSelectionChange, the same callback
 * the trailing item receives.
 */
package app.story.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.preferences.StringFormatter
import app.theme.AppColors

class WordCountRow(
    private val counts: List<Int>,
    private val disabled: Boolean,
    private val selectedCount: Int,
    private val selectedColor: Color,
    private val onCountClick: (Int) -> Unit,
    private val onSelectionChange: (Boolean) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Each count is its own key, so counts must be distinct, because Compose rejects duplicate
        // keys in a lazy list.
        scope.items(counts, key = { it }) { count ->
            // Preset chips never show as selected while the custom word count is in use
            val isSelected: Boolean = !disabled && selectedCount == count;
            Box(modifier = Modifier.clip(RoundedCornerShape(12.dp))
                .background(color = if (isSelected) selectedColor else Color.White)
                .border(width = if (isSelected) 0.dp else 1.dp, color = selectedColor.copy(alpha = 0.28f), shape = RoundedCornerShape(12.dp))
                .clickable {
                    onCountClick.invoke(count);
                    // This runs after onCountClick, so choosing a preset both sets the count and
                    // sends false.
                    onSelectionChange.invoke(false);
                }
                .padding(horizontal = 14.dp, vertical = 8.dp), contentAlignment = Alignment.TopStart, content = {
                    Text(text = StringFormatter.format("%s字", count), color = if (isSelected) Color.White else AppColors.textPrimary, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodySmall);
                });
        }
        // The item is added after every chip, so it always ends the row.
        scope.item {
            PresetRowContent(disabled, selectedColor, onSelectionChange);
        }
    }
}
