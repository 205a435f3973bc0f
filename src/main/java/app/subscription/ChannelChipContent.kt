/*
 * Draws a channel chip's label centred in a full-width, 48dp-tall box, tinted with the given
 * colour and drawn bolder when selected.
 */
package app.subscription

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ColumnScope.ChannelChipContent(selected: Boolean, label: String, chipColor: Color) {
    // The fixed 48dp height keeps chips the same size whether the label takes one line or two.
    Box(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 8.dp), contentAlignment = Alignment.Center) {
        // Labels longer than two lines are cut off with an ellipsis; selected chips use SemiBold
        // and all others use Medium.
        Text(text = label, color = chipColor,
            fontSize = 13.sp, fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
            textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis,
            maxLines = 2)
    }
}
