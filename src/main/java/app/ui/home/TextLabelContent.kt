/*
 * A composable adapter that renames while forwarding: badgeLabel becomes badgeText and accentColor
 * becomes accent for companionInsightBlock, with the status text and highlight flag passed
 * through.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun TextLabelContent(
    badgeLabel: String,
    statusText: String,
    accentColor: Color,
    highlighted: Boolean
) {
    companionInsightBlock(
        badgeText = badgeLabel,
        statusText = statusText,
        accent = accentColor,
        highlighted = highlighted
    )
}
