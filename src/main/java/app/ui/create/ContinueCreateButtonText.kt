/*
 * Shows a localized label in the primary text colour within a RowScope; the explicit colour
 * overrides whatever content colour a surrounding button provides.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors

@Composable
fun RowScope.ContinueCreateButtonText(
) {
    Text(
        text = localize("\u7EE7\u7EED\u521B\u4F5C"),
        color = AppColors.textPrimary
    )
}
