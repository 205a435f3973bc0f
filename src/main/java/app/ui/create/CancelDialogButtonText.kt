/*
 * Shows a localized label in the secondary text colour inside a RowScope; its key is the same
 * string the other two cancel labels pass.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors

@Composable
fun RowScope.CancelDialogButtonText(
) {
    Text(
        text = localize("\u53D6\u6D88"),
        color = AppColors.textSecondary
    )
}
