/*
 * Wraps a label text as a composable that draws a SectionLabel with it.
 */
package feedback

import androidx.compose.runtime.Composable

class StringContentLambda(
    val text: String
) {
    @Composable
    operator fun invoke() {
        SectionLabel(text = text)
    }
}
