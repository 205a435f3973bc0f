/*
 * Holds the arguments for one settings row and, when invoked as a composable, draws that row
 * through SettingsRow.
 */
package settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Re-invokes a settings row with the captured arguments.
class TextRowLambda(
    val label: String,
    val value: String?,
    val textBackground: Color,
    val textColor: Color,
    val showTopBorder: Boolean,
    val onClick: (() -> Unit)?,
    val flags: Int,
    val extraFlags: Int,
) {
    @Composable
    operator fun invoke() {
        // value and onClick may be null and are passed through unchanged, so SettingsRow decides
        // how a missing value or click handler is shown.
        SettingsRow(
            label = label,
            textBackground = textBackground,
            textColor = textColor,
            value = value,
            onClick = onClick,
            showTopBorder = showTopBorder,
        )
    }
}
