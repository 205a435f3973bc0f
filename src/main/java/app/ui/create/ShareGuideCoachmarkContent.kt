/*
 * Composable body for a share-guide coachmark: a column with 12dp horizontal and 10dp vertical
 * padding. It holds a row with a small accent-tinted arrow icon and a localized hint, and below
 * that a text button. The button calls the caller's onDismiss directly, so the caller decides how
 * the coachmark is hidden or remembered. The class holds no state of its own.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NorthEast
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

class ShareGuideCoachmarkContent(
    val flags: Int,
    val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // The icon is decorative: contentDescription is null, so accessibility services
                // skip it and the text carries the meaning.
                Icon(
                    imageVector = Icons.Default.NorthEast,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = AppColors.accent
                )
                Text(
                    text = localize("点作品卡片右上角【分享】即可赚币（查看+3，下载+20）"),
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.bodyText
                )
            }
            // align(Alignment.End) uses the enclosing Column's scope, so it moves only this button
            // to the right edge while the row stays at Start.
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.End)
            ) {
                shareButtonLabel()
            }
        }
    }
}
