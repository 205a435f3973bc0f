/*
 * Confirm button for the voice-clone quota alert: a filled button on the primary colour that runs
 * onClick. Its label is the composable lambda CreateScreenSingletons.quotaAlertConfirmButtonLabel,
 * so the text is set there.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer
import app.theme.AppColors

internal class VoiceCloneQuotaAlertContent(
    private val changedFlags: Int,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Button(
            onClick = onClick,
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = AppColors.primary,
                ),
            content = CreateScreenSingletons.quotaAlertConfirmButtonLabel,
        )
    }
}
