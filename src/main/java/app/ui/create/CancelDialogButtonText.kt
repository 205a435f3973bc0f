package app.ui.create

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.text.resolveText
import app.theme.SecondaryTextColor

/**
 * This is the same literal as the other cancel labels but in the secondary color.
 */
@Composable
fun RowScope.CancelDialogButtonText(
) {
    Text(
        text = resolveText("\u53D6\u6D88"),
        color = SecondaryTextColor
    )
}
