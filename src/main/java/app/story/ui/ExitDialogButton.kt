/*
 * Private composable that renders a text button with the localized exit label, drawn semibold.
 */
package app.story.ui

import app.i18n.localize
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
private fun ExitDialogButton(onDismiss: () -> Unit, onConfirmColor: Color) {
    // Tapping calls onDismiss directly. onConfirmColor only tints the label text.
    TextButton(onClick = onDismiss) {
        Text(
            text = localize("退出"),
            color = onConfirmColor,
            fontWeight = FontWeight.SemiBold
        )
    }
}
