package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver means this can only be called inside a Row, such as a button's content
 * slot.
 */
@Composable
fun RowScope.CancelButtonText(
) {
    Text(text = localize("\u53d6\u6d88"))
}
