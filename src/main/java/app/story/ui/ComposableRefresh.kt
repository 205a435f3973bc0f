/*
 * Composable function object that renders NoMoreDataIndicator with no arguments.
 */
package app.story.ui

import androidx.compose.runtime.Composable

class ComposableRefresh {
    @Composable
    operator fun invoke() = NoMoreDataIndicator()
}
