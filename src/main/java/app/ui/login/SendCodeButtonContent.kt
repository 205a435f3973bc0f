/*
 * Renders the send-code button label: remaining seconds while counting down, otherwise a localized
 * send-code prompt in the primary color.
 */
package app.ui.login

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppColors

internal class SendCodeButtonContent(private val countingDown: Boolean, private val seconds: Int) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            if (countingDown) "${seconds}s" else localize("发送验证码"),
            color = if (countingDown) placeholderColor else AppColors.primary,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp,
            maxLines = 2
        )
    }
}
