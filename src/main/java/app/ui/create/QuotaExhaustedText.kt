/*
 * Shows a localized bold message with default colour and size; it takes no parameters, so its text
 * never varies.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
fun QuotaExhaustedText(
) {
    Text(
        text = localize("\u6545\u4E8B\u751F\u6210\u914D\u989D\u5DF2\u7528\u5B8C"),
        fontWeight = FontWeight.Bold
    )
}
