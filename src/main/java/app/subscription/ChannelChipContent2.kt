/*
 * Draws a chip label centered in a full-width box that is 48 dp tall with 8 dp side padding, using
 * the captured selection only to pick the font weight.
 */
package app.subscription

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Content slot that takes the ColumnScope. It captures selection, label and color, so a chip
 * state change needs a new instance to change what is drawn.
 */
private class ChannelChipContent2(
    private val selected: Boolean,
    private val label: String,
    private val color: Color,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        scope: ColumnScope,
    ) {
        // The height stays fixed at 48 dp whatever the text size, and the ColumnScope argument is
        // never used.
        Box(
            modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Selected chips get SemiBold and others Medium, so selection changes weight but not
            // color; text past two lines ends in an ellipsis.
            Text(
                text = label,
                color = color,
                fontSize = 13.sp,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}
