/*
 * Shows a tag as small body text with a leading hash, so "kids" appears as "#kids".
 */
package app.story.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class HashtagText(val tag: String) {
    @Composable
    operator fun invoke() {
        Text(
            text = "#" + tag, 
            style = MaterialTheme.typography.bodySmall
        )
    }
}
