/*
 * Composable holder that renders PolicyContent with the stored text.
 */
package settings.ui

import androidx.compose.runtime.Composable

internal class NicknameSecondaryLambda(val text: String, val flags: Int) {
    @Composable
    operator fun invoke() {
        PolicyContent(text)
    }
}
