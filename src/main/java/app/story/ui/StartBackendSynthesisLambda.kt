/*
 * Renders a bold, localized titleMedium heading, formatted like QuotaExhaustedTitleLambda but with
 * a different literal.
 */
package app.story.ui

import app.i18n.localize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

val StartBackendSynthesisLambda: @Composable () -> Unit = {
    Text(
        localize("开始后台合成"),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium,
    )
}
