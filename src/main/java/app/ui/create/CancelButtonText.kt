package app.ui.create

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.text.resolveText

/**
 * The RowScope receiver means this can only be called inside a Row, such as a button's content
 * slot.
 */
@Composable
fun RowScope.CancelButtonText(
) {
    Text(text = resolveText("\u53d6\u6d88"))
}
