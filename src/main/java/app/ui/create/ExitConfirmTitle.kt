/*
 * Shows a localized bold heading with default colour and size, and can be used outside any
 * RowScope.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
fun ExitConfirmTitle(
) {
    Text(text = localize("\u9000\u51FA\u521B\u4F5C\uFF1F"), fontWeight = FontWeight.Bold)
}
