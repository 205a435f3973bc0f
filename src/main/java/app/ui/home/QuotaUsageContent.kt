/*
 * Draws the monthly-quota tile: a book icon in the app accent color beside a localized label over
 * the usage value. All three values are fixed at construction.
 */
package app.ui.home

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Book
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

class QuotaUsageContent(
    private val unlimited: Boolean,
    private val used: Int,
    private val limit: Int
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Icon(Icons.Default.Book, contentDescription = null, modifier = Modifier.size(18.dp), tint = AppColors.accent)
            Column {
                Text(localize("本月配额"), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                // When unlimited is true, the localized unlimited word is shown and used and limit
                // are ignored; otherwise they print as used/limit with no bounds check, so used 3
                // and limit 10 show "3/10" and 12 of 10 shows "12/10".
                Text(if (unlimited) localize("无限") else "$used/$limit", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            }
        }
    }
}
