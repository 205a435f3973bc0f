/*
 * Draws a one-character avatar label in the large title style, tinted with the avatar colour when
 * selected and with the accent colour otherwise.
 */
package app.story.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppColors

@Composable
private fun ChildInitialText(
    initial: String,
    selected: Boolean,
    avatarColorValue: Color
) {
    // Only the first character is shown, so "Mia" becomes "M", and an empty initial falls back to
    // the baby emoji.
    Text(
        text = initial.firstOrNull()?.toString() ?: "👶",
        color = if (selected) avatarColorValue else AppColors.accent,
        style = MaterialTheme.typography.titleLarge
    )
}
