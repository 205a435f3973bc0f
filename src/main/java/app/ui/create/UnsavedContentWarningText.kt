/*
 * Shows a localized warning sentence in the secondary text colour; with no parameters or receiver
 * it fits any layout and never changes.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors

@Composable
fun UnsavedContentWarningText(
) {
    Text(
        text = localize("\u5F53\u524D\u5185\u5BB9\u5C1A\u672A\u4FDD\u5B58\uFF0C\u9000\u51FA\u5C06\u4E22\u5931\u5DF2\u751F\u6210\u7684\u5185\u5BB9\u3002"),
        color = AppColors.textSecondary
    )
}
