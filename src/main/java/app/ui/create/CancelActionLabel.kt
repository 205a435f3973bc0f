package app.ui.create

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.text.resolveText

/**
 * The literal is the same as in CancelButtonText, so a change to one should be made in both.
 */
@Composable
fun RowScope.CancelActionLabel(
) {
    Text(text = resolveText("\u53D6\u6D88"))
}
