/*
 * Wraps content in CardEnterAnimation, passing index through and using flag as its visibility.
 */
package app.ui.home

import androidx.compose.runtime.Composable

@Composable
fun SectionContent(index: Int, flag: Boolean, content: @Composable () -> Unit) {
    CardEnterAnimation(index = index, isVisible = flag) { content() }
}
