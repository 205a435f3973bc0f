package app.ui.create

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.text.resolveText

/**
 * This must be called inside a Row because of its RowScope receiver.
 */
@Composable
fun RowScope.CloseButtonText(
) {
    Text(text = resolveText("\u5173\u95ED"))
}
