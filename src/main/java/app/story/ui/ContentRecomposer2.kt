/*
 * Keeps a change mask next to a no-argument placeholder call.
 */
package app.story.ui

import androidx.compose.runtime.Composable

// Re-runs StoryPlaceholder.
class ContentRecomposer2(val changedFlags: Int) {
    @Composable
    operator fun invoke() {
        StoryPlaceholder()
    }
}
