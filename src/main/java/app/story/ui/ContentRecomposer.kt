/*
 * Private composable whose only content is a call to TopDecorDots.
 */
package app.story.ui

import androidx.compose.runtime.Composable

@Composable
private fun ContentRecomposer() {
    // 重组时重新调用 TopDecorDots
    TopDecorDots()
}
