/*
 * Holds a modifier, text and click handler so ErrorDetailView can be drawn later through a
 * no-argument composable call.
 */
package app.voice.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ActionButtonLambda(
    private val modifier: Modifier,
    private val text: String,
    private val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        ErrorDetailView(modifier = modifier, text = text, onClick = onClick)
    }
}
