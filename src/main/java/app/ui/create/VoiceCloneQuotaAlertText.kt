package app.ui.create

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import theme.AppColors2

@Composable
private fun VoiceCloneQuotaAlertText(text: String) {
    // Shows the text as given, in the dialog text colour.
    Text(text, color = AppColors2.dialogText)
}
