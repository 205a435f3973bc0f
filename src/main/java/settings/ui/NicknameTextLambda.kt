/*
 * Composable holder that renders PolicyBullet with the stored text.
 */
package settings.ui

import androidx.compose.runtime.Composable

internal class NicknameTextLambda(val text: String, val flags: Int) {
    @Composable
    operator fun invoke() {
        PolicyBullet(text)
    }
}
