/*
 * Composable content object that shows detail.body as a single Text in the primary color, at 14sp
 * with a 22sp line height.
 */
package app.feature.story

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.theme.AppColors

internal class DetailTextContent(
    private val detail: FeatureDetail
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = detail.body,
            color = AppColors.textPrimary,
            fontSize = 14.sp,
            lineHeight = 22.sp
        )
    }
}
