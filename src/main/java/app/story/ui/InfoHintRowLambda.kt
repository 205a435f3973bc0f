/*
 * Draws one padded row for a ColumnScope slot: an info icon, then a localized hint sentence,
 * vertically centered and spaced 8dp apart.
 */
package app.story.ui

import app.i18n.localize
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

val InfoHintRowLambda: @Composable ColumnScope.() -> Unit = {
    Row(
        Modifier.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The null contentDescription marks the icon as decorative, so accessibility services read
        // only the text beside it.
        Icon(
            imageVector = Icons.Default.Info,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color(0xFFF57C00),
        )
        // Shares the icon's hard-coded color literal instead of a theme color, so both must be
        // edited together to stay matched.
        Text(
            localize("合成完成后可在「我的作品」中查看"),
            color = Color(0xFFF57C00),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
