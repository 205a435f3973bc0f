/*
 * Callable composable that renders HeaderSection with no arguments.
 */
package app.ui.create

import androidx.compose.runtime.Composable

class ScreenRecomposeWrapper(
    val flags: Int
) {
    @Composable
    operator fun invoke() {
        HeaderSection()
    }
}
