/*
 * Wraps a fixed string as a composable that draws it in the theme's medium body text style.
 */
package app.story.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class BodyText(
    private val text: String,
) {
    @Composable
    operator fun invoke() {
        Text(text = text, style = MaterialTheme.typography.bodyMedium)
    }
}
