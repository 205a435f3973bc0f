/*
 * Shows a localized semi-bold label inside a RowScope in the Material theme's error colour, so it
 * follows the active colour scheme rather than AppColors.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
fun RowScope.ExitButtonText(
) {
    Text(
        text = localize("\u9000\u51FA"),
        color = MaterialTheme.colorScheme.error,
        fontWeight = FontWeight.SemiBold
    )
}
