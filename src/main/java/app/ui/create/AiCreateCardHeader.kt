/*
 * Draws a header row for an AI creation card: a decorative icon, then a bold localized title
 * stacked above a smaller localized subtitle, with a trailing weighted spacer. It is an extension
 * on ColumnScope, so it can only be called from inside a Column.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

@Composable
fun ColumnScope.AiCreateCardHeader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services skip the icon and announce only
        // the two texts.
        Icon(
            imageVector = Icons.Default.AutoAwesome,
            contentDescription = null,
            modifier = Modifier.size(26.dp),
            tint = AppColors.iconTint
        )
        Spacer(Modifier.width(10.dp))
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                localize("AI创作"),
                color = AppColors.titleColor,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                localize("用AI给孩子变个故事"),
                color = AppColors.subtitleColor,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // weight here resolves against the enclosing Row, not the outer ColumnScope. It takes all
        // leftover width, so the icon and text stay at the start whatever the arrangement.
        Spacer(Modifier.weight(1f))
    }
}
