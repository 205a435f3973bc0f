/*
 * Draws one tappable number chip for a lazy list. The list index picks the number, the chip is
 * filled with the primary color when it counts as selected, and a tap reports the number through
 * onNumberClick.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.preferences.StringFormatter
import kotlin.jvm.internal.Lambda
import app.theme.AppColors

class NumberChipItem(
    private val numbers: List<Int>,
    private val multiSelect: Boolean,
    private val selectedNumber: Int,
    private val onNumberClick: (Int) -> Unit,
    private val onNumberLongClick: (Int) -> Unit,
    @Suppress("UNUSED_PARAMETER") flags: Int,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // The index must lie within numbers, or the list lookup throws.
        val number = numbers[index]
        // Only highlighted in single-select mode
        val isSelected = !multiSelect && selectedNumber == number
        // The chip is highlighted only in single-select mode and only when its number equals
        // selectedNumber. For example, with selectedNumber 3 and multiSelect false, only the chip
        // for 3 is filled; with multiSelect true, every chip stays white. A selected chip drops
        // its border to 0dp because the fill already marks it.
        Box(
            modifier =
                Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(if (isSelected) AppColors.primary else Color.White)
                    .border(
                        width = if (isSelected) 0.dp else 1.dp,
                        color = AppColors.primary.copy(alpha = 0.3f),
                        shape = RoundedCornerShape(12.dp),
                    ).clickable { onNumberClick(number) }
                    .padding(horizontal = 14.dp, vertical = 8.dp),
            contentAlignment = androidx.compose.ui.Alignment.TopStart,
        ) {
            // The label is the number followed by a fixed suffix, drawn in white on a filled chip
            // and in the primary text color otherwise.
            Text(
                text =
                    StringFormatter.format(
                        "%s字",
                        number,
                    ),
                color = if (isSelected) Color.White else AppColors.textPrimary,
                fontWeight = FontWeight.Medium,
                style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
            )
        }
    }
}
