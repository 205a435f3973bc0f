/*
 * Captures one detail row's icon, title, value, color and error flag so DetailRow can be drawn
 * later with no arguments.
 */
package app.voice.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

class InfoRowLambda(
    private val icon: ImageVector,
    private val title: String,
    private val value: String,
    private val color: androidx.compose.ui.graphics.Color,
    private val isError: Boolean,
) {

    @Composable
    operator fun invoke() {
        DetailRow(icon = icon, title = title, value = value, color = color, isError = isError)
    }
}
