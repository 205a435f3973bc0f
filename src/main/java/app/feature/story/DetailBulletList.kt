/*
 * Renders detail.bullets as a vertical list with 8dp between rows, each row a bold bullet glyph
 * tinted by detail.bulletColor followed by the item text. It implements the composable function
 * type so an instance can be passed wherever a content lambda is expected.
 */
package app.feature.story

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

internal class DetailBulletList(private val detail: FeatureDetail) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Rows follow list order, and an empty bullets list yields an empty Column with no
            // rows.
            detail.bullets.forEach { item ->
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "• ",
                        color = detail.bulletColor,
                        fontWeight = FontWeight.Bold
                    )
                    // Item text uses 14sp with a 22sp line height, the same as the body text in
                    // DetailTextContent.
                    Text(
                        text = item,
                        color = AppColors.textPrimary,
                        fontSize = 14.sp,
                        lineHeight = 22.sp
                    )
                }
            }
        }
    }
}
