/*
 * Shows a localized bold line with default colour and size; it takes no receiver, so any layout
 * can use it.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
fun NoVoiceModelText(
) {
    Text(text = localize("\u672A\u68C0\u6D4B\u5230\u58F0\u97F3\u6A21\u578B"), fontWeight = FontWeight.Bold)
}
