/*
 * Lays out a button's row content: an 18 dp white icon, an 8 dp gap and white, semibold, centred
 * text. The icon's content description is null, so accessibility services announce only the text.
 */
package app.ui.create

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

class SharePrimaryButtonContent(
    private val icon: ImageVector,
    private val text: String,
) {
    @Composable
    operator fun RowScope.invoke() {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = Color.White,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the text all width left after the icon and spacer. A long label wraps
        // to two lines and then ends in an ellipsis instead of pushing the icon out.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}
