/*
 * Draws the inner area of the verification-code field. It layers a centered, secondary-colored
 * placeholder under the real text field while no code has been typed.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppColors

@Composable
fun OtpInnerTextFieldContent(otpCode: String, innerTextField: @Composable () -> Unit) {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
                content = {
                    // Placeholder shown while no code has been entered
                    if (otpCode.isEmpty()) {
                        // fillMaxWidth with TextAlign.Center centers the placeholder across the
                        // field, even though the box aligns its children to the top start. It is
                        // emitted before innerTextField, so the field's cursor is drawn on top of
                        // it.
                        Text(
                            text = localize("请输入验证码"),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            color = AppColors.secondaryColor,
                            fontSize = 18.sp
                        )
                    }
                    innerTextField()
                }
            )
}
