/*
 * Shows the resend label for the verification code: a seconds countdown while time remains,
 * otherwise a localized prompt to request a new code.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.preferences.StringFormatter
import app.theme.AppColors

@Composable
fun ResendCodeButtonText(remainingSeconds: Int) {
            // Zero or negative seconds switch to the prompt, and the color below uses the same
            // test.
            val text = if (remainingSeconds > 0) {
                val format = "%ss 后重发"
                // The remaining seconds fill the %s slot, so 30 gives a label starting with "30s".
                StringFormatter.format(format, remainingSeconds)
            } else {
                localize("重新获取验证码")
            }
            Text(
                text = text,
                color = if (remainingSeconds > 0) AppColors.secondaryColor else AppColors.accentColor,
                fontSize = 14.sp
            )
}
