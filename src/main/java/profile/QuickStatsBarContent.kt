/*
 * Draws one row of three statistics: day count, record count and favorite count. Each is an emoji
 * and a bold number above a small localized label, and thin vertical lines separate them. The
 * counts are fixed when the object is built and shown through toString, so any Int, including zero
 * or a negative number, appears as-is. Each column gets weight 1, so the three columns stay
 * equally wide whatever their digit counts are.
 */
package profile

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * 快速统计栏组件 —— 等宽分散排列
 * 三个等宽单元格 + 垂直分割线
 */
class QuickStatsBarContent(private val dayCount: Int, private val recordCount: Int, private val favoriteCount: Int) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // The Row measures the two 1dp dividers first and then splits the remaining width equally
        // among the weighted columns. This leaves no spare space, so SpaceEvenly adds no visible
        // gap. Top alignment pins each 24dp divider to the top of the row rather than centering it
        // against the taller columns.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // 第一列：陪伴天数
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The emoji (14sp) and the number (15sp) differ in size, so they are centered
                // vertically against each other.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = "\uD83D\uDCC5", fontSize = 14.sp)
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = dayCount.toString(),
                        fontSize = 15.sp,
                        color = AppColors.dayColor,
                        fontWeight = FontWeight.Bold
                    )
                }
                // A fixed 4dp gap separates the number row from its label.
                Spacer(modifier = Modifier.height(4.dp))
                // This label passes through localize, like the other two columns.
                Text(
                    text = localize("陪伴天数"),
                    fontSize = 10.sp,
                    color = AppColors.labelColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }

            // 竖线分隔符
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .height(24.dp)
                    .background(AppColors.dividerColor)
            )

            // 第二列：声音档案
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Same layout as the first column, with the record count shown in the theme's
                // record color.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = "\uD83C\uDFA4", fontSize = 14.sp)
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = recordCount.toString(),
                        fontSize = 15.sp,
                        color = AppColors.recordColor,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                // The label may wrap to two lines and is then cut with an ellipsis. On a
                // 360dp-wide row, each column gets about (360 − 32 padding − 2 dividers) / 3 ≈
                // 108dp.
                Text(
                    text = localize("声音档案"),
                    fontSize = 10.sp,
                    color = AppColors.labelColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }

            // 竖线分隔符
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .height(24.dp)
                    .background(AppColors.dividerColor)
            )

            // 第三列：收藏故事
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Same layout as the other columns, but the number color is not taken from
                // AppColors.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = "❤️", fontSize = 14.sp)
                    Spacer(modifier = Modifier.width(6.dp))
                    // The favorite count uses red at 70% alpha instead of a theme color.
                    Text(
                        text = favoriteCount.toString(),
                        fontSize = 15.sp,
                        color = Color.Red.copy(alpha = 0.7f),
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                // The label is localized the same way as the other two labels, and it follows the
                // same two-line ellipsis rule.
                Text(
                    text = localize("收藏故事"),
                    fontSize = 10.sp,
                    color = AppColors.labelColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}
