/*
 * Draws the body of a scenario card. A 104 dp header is filled with a linear gradient of the
 * caller's colors and centers the scenario emoji above its bold white title. Below it, a padded
 * section shows a heading tinted with the gradient's first color, followed by the description.
 */
package app.story.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * The ColumnScope receiver means callers must invoke this inside a Column, but the body stacks its
 * own content in a nested Column.
 */
@Composable
fun ColumnScope.ScenarioInfoCardContent(
    gradientColors: List<Color>,
    info: ScenarioData
) {
    Column {
        // 卡片顶部（渐变背景、emoji 与标题）
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(104.dp)
                .background(
                    brush = Brush.linearGradient(gradientColors)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The emoji and title share one centered column, so the 8 dp spacer keeps them a fixed
            // distance apart inside the header.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(info.emoji, style = MaterialTheme.typography.displayMedium)
                Spacer(modifier = Modifier.height(8.dp))
                Text(info.title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, color = Color.White)
            }
        }

        // 卡片内容（描述）
        Column(modifier = Modifier.padding(12.dp)) {
            // gradientColors must hold at least one color, because first() throws
            // NoSuchElementException on an empty list. For [blue, purple], the heading is drawn in
            // blue.
            Text(
                "场景描述",
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
                color = gradientColors.first() // 取渐变的第一个颜色
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                info.description,
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.bodyText,
            )
        }
    }
}
