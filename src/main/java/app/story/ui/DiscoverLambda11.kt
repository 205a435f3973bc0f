/*
 * Renders one row inside a ColumnScope with three parts: a tinted circular avatar holding a person
 * icon, a text block, and a trailing chevron. The text block has a title and a small badge on one
 * line, with a localized subtitle below them. The row fills the parent width and centres its
 * children vertically. The middle column takes whatever width is left after the fixed-size avatar,
 * spacer and chevron.
 */
package app.story.ui

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

object DiscoverLambda11 {
    /**
     * The ColumnScope receiver only limits where this lambda can be invoked. The row inside it
     * uses no modifier that is specific to ColumnScope.
     */
    val instance: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This is a 34 dp circle. clip is applied before background, so the 12 percent primary
            // tint is painted inside the circle instead of as a square.
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .clip(CircleShape)
                    .background(AppColors.primary.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center
            ) {
                // contentDescription is null, so accessibility services skip this icon.
                Icon(
                    imageVector = Icons.Default.Person,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = AppColors.primary
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) lets this column absorb all remaining width, which pushes the chevron to
            // the right edge. Without it, the chevron would sit directly after the text.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The title string is used as is, without going through localize, unlike the
                    // subtitle below.
                    Text(
                        text = "\u6545\u4e8b\u793e\u533a",
                        color = AppColors.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleSmall
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // Small rounded badge next to the title
                    Text(
                        text = "\u5373\u5c06\u4e0a\u7ebf",
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .background(AppColors.primary.copy(alpha = 0.12f))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        color = AppColors.primary,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // The subtitle goes through localize, so the text shown depends on that lookup.
                Text(
                    text = localize("\u53d1\u5e03\u5b69\u5b50\u4f5c\u54c1\uff0c\u4e0e\u66f4\u591a\u5bb6\u5ead\u5f7c\u6b64\u542f\u53d1"),
                    color = AppColors.textSecondary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The chevron uses the secondary text colour at 70 percent alpha, which is lighter
            // than the subtitle. Its null description keeps it out of accessibility output.
            Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = null,
                tint = AppColors.textSecondary.copy(alpha = 0.7f)
            )
        }
    }
}
