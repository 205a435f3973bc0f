/*
 * Renders a bold, localized heading in the theme's titleMedium style, with no scope receiver so it
 * fits any composable slot.
 */
package app.story.ui

import app.i18n.localize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

val QuotaExhaustedTitleLambda: @Composable () -> Unit = {
    Text(
        localize("故事生成配额已用完"),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium,
    )
}
