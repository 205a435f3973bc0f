/*
 * Shows a localized heading in the primary text colour at 17 sp, semi-bold; sp units scale with
 * the user's font-size setting.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppColors

@Composable
fun CreateStoryTitle(
) {
    Text(
        text = localize("\u521B\u4F5C\u6545\u4E8B"),
        color = AppColors.textPrimary,
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold
    )
}
