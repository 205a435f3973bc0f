/*
 * Shows the first character of name as a bold letter, or "?" when name is empty, in the accent
 * color when selected and the primary color otherwise.
 */
package app.ui.create

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors

@Composable
private fun ChildAvatarText(name: String, selected: Boolean) {
    Text(
        name.take(1).ifEmpty { "?" },
        style = MaterialTheme.typography.titleLarge,
        color = if (selected) AppColors.accent else AppColors.primary,
        fontWeight = FontWeight.Bold
    )
}
