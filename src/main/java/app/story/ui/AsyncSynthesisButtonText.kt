/*
 * Private RowScope composable that draws the localized start-synthesis label in bold, using the
 * color passed by the caller.
 */
package app.story.ui

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
private fun RowScope.AsyncSynthesisButtonText(contentColor: Color) {
    // The RowScope receiver limits callers to a Row, though no RowScope member is used.
    Text(
        text = localize("开始合成"),
        color = contentColor,
        fontWeight = FontWeight.Bold
    )
}
