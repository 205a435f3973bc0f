/*
 * Composable holder that renders TermsSubSection with the stored text.
 */
package settings.ui

import androidx.compose.runtime.Composable

internal class NicknameTextContentLambda(val text: String, val flags: Int) {
    @Composable
    operator fun invoke() {
        TermsSubSection(text)
    }
}
