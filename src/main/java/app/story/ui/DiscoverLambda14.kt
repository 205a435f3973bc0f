/*
 * Holds an indexed lazy-list items lambda that ignores the index and shows StoryCardSkeleton.
 */
package app.story.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object DiscoverLambda14 {
    val instance: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        StoryCardSkeleton()
    }
}
