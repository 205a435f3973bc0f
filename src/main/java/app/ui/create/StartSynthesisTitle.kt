/*
 * Renders the bold titleMedium heading for the start-synthesis step, passing its text through
 * localize like the other hints.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
fun StartSynthesisTitle() {
    Text(
        localize("开始后台合成"),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
}
