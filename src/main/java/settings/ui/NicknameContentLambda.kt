/*
 * Composable holder that renders PolicySection with the stored text and content slot.
 */
package settings.ui

import androidx.compose.runtime.Composable

internal class NicknameContentLambda(val text: String, val content: @Composable () -> Unit, val flags: Int) {
    @Composable
    operator fun invoke() {
        PolicySection(text, content)
    }
}
