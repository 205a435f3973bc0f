/*
 * A composable lambda object that renders the story card skeleton placeholder.
 */
package app.story.ui

import androidx.compose.runtime.Composable

class IndicatorRecomposer : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        StoryCardSkeleton()
    }
}
