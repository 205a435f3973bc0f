/*
 * Shows a localized label with default styling, and can only be called within a RowScope.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.CloseButtonText(
) {
    Text(text = localize("\u5173\u95ED"))
}
