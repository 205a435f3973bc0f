/*
 * Shows a localized bold label in the accent colour inside a RowScope; the explicit colour
 * overrides the content colour an enclosing button would supply.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors

@Composable
fun RowScope.StartSynthesisButtonText(
) {
    Text(
        text = localize("\u5F00\u59CB\u5408\u6210"),
        color = AppColors.accent,
        fontWeight = FontWeight.Bold
    )
}
