/*
 * Draws a clickable option for a lazy list, labeled with the localized custom-choice text and
 * outlined with a 12dp rounded border. When selected, it fills with the primary color and switches
 * the label to white; otherwise it shows a white background with a faint primary outline. Clicking
 * always reports true to the callback rather than toggling.
 */
package app.ui.create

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
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.SpacerHelper
import app.theme.AppColors

class WordCountPickerItem(
    changed: Int,
    private val selected: Boolean,
    private val onSelectedChange: Function1<Boolean, Unit>,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        Box(
            modifier = SpacerHelper.padded(12f, Modifier)
                .background(if (selected) AppColors.primary else Color.White)
                .border(
                    width = if (selected) 0.dp else 1.dp,
                    color = AppColors.primary.copy(alpha = 0.3f),
                    shape = RoundedCornerShape(12.dp)
                )
                .clickable(onClick = { onSelectedChange(true) })
                .padding(horizontal = 14.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = localize("自定义"),
                color = if (selected) Color.White else AppColors.textPrimary,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
