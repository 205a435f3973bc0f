/*
 * Holds a single composable lazy-list item that shows CategorySectionSkeleton.
 */
package app.story.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object DiscoverLambda13 {
    val instance: @Composable LazyItemScope.() -> Unit = {
        CategorySectionSkeleton()
    }
}
