/*
 * Draws a string as small body text in the primary text color, padded 8 dp horizontally and 10 dp
 * vertically, inside a column.
 */
package app.ui.create

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

internal class ThemeCardTextContent(private val text: String) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Text(text, Modifier.padding(8.dp, 10.dp), AppColors.textPrimary, style = MaterialTheme.typography.bodySmall)
    }
}
