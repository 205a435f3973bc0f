/*
 * Renders a heading as a lazy list item, drawing the text captured at construction in bold
 * titleMedium style with the app's primary text color. A 4dp horizontal inset sets it slightly in
 * from the list edges.
 */
package app.ui.create

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

class TitleItem(
    private val text: String
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 4.dp),
            color = AppColors.textPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
