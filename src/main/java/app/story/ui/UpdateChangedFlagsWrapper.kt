/*
 * Composable function object that renders LoadMoreIndicator with no arguments.
 */
package app.story.ui

import androidx.compose.runtime.Composable

class UpdateChangedFlagsWrapper {
    @Composable
    operator fun invoke() = LoadMoreIndicator()
}
