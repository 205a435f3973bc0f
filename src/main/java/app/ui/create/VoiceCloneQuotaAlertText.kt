/*
 * Shows voice-clone quota alert text in the dialog text color from AppColors.
 */
package app.ui.create

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.theme.AppColors

@Composable
private fun VoiceCloneQuotaAlertText(text: String) {
    Text(text, color = AppColors.dialogText)
}
