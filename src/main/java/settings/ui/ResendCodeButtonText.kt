package settings.ui

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.sp
import app.preferences.StringFormatter
import app.theme.AppColors

class ResendCodeButtonText(val remainingSeconds: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(this_TextButton: RowScope, composer: Composer, changed: Int) {
        var changed = changed
        // Skip when nothing changed and the composer allows skipping
        if (changed and 81 != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    394157622,
                    changed,
                    -1,
                    "com.quarero.ui.screens.settings.OtpSection.<anonymous>.<anonymous> (DeleteAccountScreen.kt:305)"
                )
            }
            // A positive countdown shows a formatted wait label, for example 42 gives "42s 后重发";
            // zero or negative shows the resend label instead.
            val text = if (remainingSeconds > 0) {
                val format = "%ss 后重发"
                StringFormatter.format(format, remainingSeconds)
            } else {
                localize("重新获取验证码")
            }
            Text(
                text = text,
                color = if (remainingSeconds > 0) AppColors.secondaryColor else AppColors.accentColor,
                fontSize = 14.sp
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
