/*
 * Shows a localized label in fixed white inside a RowScope, so its colour ignores both AppColors
 * and the Material theme.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.UpgradeMemberButtonText(
) {
    Text(text = localize("\u5347\u7EA7\u4F1A\u5458"), color = Color.White)
}
