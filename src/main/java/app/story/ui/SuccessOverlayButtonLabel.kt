/*
 * Renders a bold white button label inside a row, choosing one of two fixed keys by isPrimary and
 * showing whatever localize returns for it.
 */
package app.story.ui

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

class SuccessOverlayButtonLabel(private val isPrimary: Boolean) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = localize(if (isPrimary) "去播放" else "完成"),
            fontWeight = FontWeight.Bold,
            color = Color.White
        )
    }
}
