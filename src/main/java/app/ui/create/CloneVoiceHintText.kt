/*
 * Shows a localized hint sentence in the secondary text colour; it has no receiver, so it can be
 * placed in any composable layout.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors

@Composable
fun CloneVoiceHintText(
) {
    Text(
        text = localize("\u8BF7\u5148\u514B\u9686\u58F0\u97F3\uFF0C\u518D\u8FDB\u884C\u97F3\u9891\u5408\u6210\u3002"),
        color = AppColors.textSecondary
    )
}
