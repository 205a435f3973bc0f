/*
 * Renders the bullets of a StoryDetail as a vertical, start-aligned list. Each row is a bold
 * bullet glyph in the detail's own color, followed by the text. The class is itself a composable
 * lambda, so it can be passed wherever slot content is expected.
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

class BulletListContent(private val detail: StoryDetail) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Rows sit 8 dp apart, and an empty bullets list produces an empty column.
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
            detail.bullets.forEach { bullet ->
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Text("• ", color = detail.bulletColor, fontWeight = FontWeight.Bold)
                    Text(bullet, color = AppColors.textPrimary, fontSize = 14.sp, lineHeight = 22.sp)
                }
            }
        }
    }
}
