package settings.ui

import app.i18n.localize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppColors

class OtpInnerTextFieldContent(
    val otpCode: String
) : ((Composer, Int) -> Unit, Composer, Int) -> Unit {
    /**
     * Receives the inner text field slot from a decorated text field and layers the placeholder
     * beneath it, so the cursor and typed text stay on top.
     */
    override fun invoke(innerTextField: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
        var changed = changed
        // Record whether the inner text field lambda changed since the last composition
        if (changed and 14 == 0) {
            // Bits 1 and 2 of the changed mask describe innerTextField: 4 means it differs from
            // last composition, 2 means it is the same instance.
            changed = changed or if (composer.changedInstance(innerTextField)) 4 else 2
        }
        // Skip when nothing changed and the composer allows skipping
        if (changed and 91 != 18 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -761691389,
                    changed,
                    -1,
                    "com.quarero.ui.screens.settings.OtpSection.<anonymous>.<anonymous>.<anonymous> (DeleteAccountScreen.kt:284)"
                )
            }
            // TopStart with a full-width placeholder keeps the hint centred horizontally while the
            // real field occupies the same box.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
                content = {
                    // Placeholder shown while no code has been entered
                    if (otpCode.isEmpty()) {
                        Text(
                            text = localize("请输入验证码"),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            color = AppColors.secondaryColor,
                            fontSize = 18.sp
                        )
                    }
                    innerTextField.invoke(composer, changed and 14)
                }
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping must still close the group so the slot table stays aligned with the
            // previous composition.
            composer.skipToGroupEnd()
        }
    }
}
