/*
 * Holds a single composable lazy-list item that shows SearchBarSkeleton.
 */
package app.story.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object DiscoverLambda12 {
    val instance: @Composable LazyItemScope.() -> Unit = {
        SearchBarSkeleton()
    }
}
