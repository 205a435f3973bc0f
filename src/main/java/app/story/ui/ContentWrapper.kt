/*
 * Composable wrapper whose only content is the search bar skeleton placeholder.
 */
package app.story.ui

import androidx.compose.runtime.Composable

internal class ContentWrapper {
    @Composable
    operator fun invoke() {
        SearchBarSkeleton()
    }
}
