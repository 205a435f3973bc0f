/*
 * Holds a single composable lazy-list item that shows CategoryLoadingIndicator.
 */
package app.story.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object DiscoverLambda1 {
    val instance: @Composable LazyItemScope.() -> Unit = {
        CategoryLoadingIndicator()
    }
}
