/*
 * Shows a localized label with default styling; as a RowScope extension it can only be called
 * inside a Row-scoped lambda, such as a button's content.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.CancelActionLabel(
) {
    Text(text = localize("\u53D6\u6D88"))
}
