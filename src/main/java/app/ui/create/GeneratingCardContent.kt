/*
 * Draws the waiting card shown while a story is being generated. It shows a ring of pulsing dots
 * around a gradient circle that holds a spinner and a turning icon, then fixed status and
 * wait-time texts, then a button back to the home page. The class runs no animation of its own:
 * the caller supplies the pulse states and the rotation state and keeps them running. invoke only
 * reads their current values, so each change in those states recomposes the parts that read them.
 * The onClick callback wired to the button is the card's only way to report user action.
 */
package app.ui.create

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import kotlin.math.cos
import kotlin.math.sin

/**
 * 生成中的卡片内容：渐变圆 + 粒子动画 + 文字按钮。
 */
private class GeneratingCardContent(
    private val onClick: () -> Unit,
    private val pulseStates: List<State<Float>>,
    private val rotation: State<Float>,
) {

    /**
     * Lays out four stacked groups 24dp apart: the animated 140dp badge, the title lines, the time
     * estimate with the audio hint, and the return button.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 40.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 动态粒子背景动画
            Box(
                modifier = Modifier
                    .size(140.dp),
                contentAlignment = Alignment.Center,
            ) {
                // 粒子动画：每个粒子间隔 45°
                pulseStates.forEachIndexed { i, stateProvider ->
                    val value = stateProvider.value
                    // Offsets are applied in pixels, so the 60dp ring radius is converted with the
                    // current screen density; at density 2 it becomes 120px.
                    val radiusPx = with(LocalDensity.current) { 60.dp.toPx() }
                    // 角度转弧度
                    val angle = (i * 45f * 0.017453292f).toDouble()
                    // Each dot moves along its own spoke, and its pulse value scales its distance
                    // from centre. For i = 2 the angle is 90°, so x is about 0 and y is 60dp ×
                    // value; a value of 0.5 puts the dot 30dp below centre, since y grows
                    // downward. At value 1 the dot's outer edge sits 62dp out, inside the 70dp
                    // half-width of the box.
                    val x = cos(angle).toFloat() * radiusPx * value
                    val y = sin(angle).toFloat() * radiusPx * value
                    // toInt truncates the float offsets to whole pixels, and the scale factor runs
                    // from 0.8 at value 0 to 1.2 at value 1.
                    Box(
                        modifier = Modifier
                            .offset { IntOffset(x.toInt(), y.toInt()) }
                            .size(4.dp)
                            .background(Color.White.copy(alpha = 0.3f), CircleShape)
                            .scale(0.8f + value * 0.4f),
                    )
                }

                // 渐变圆与旋转图标
                Box(
                    modifier = Modifier
                        .size(100.dp)
                        .background(
                            brush = Brush.radialGradient(
                                colors = listOf(
                                    AppColors.primary.copy(alpha = 0.15f),
                                    AppColors.secondary.copy(alpha = 0.15f),
                                )
                            ),
                            shape = CircleShape,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // With no progress argument the indicator spins indefinitely. Scaling by 1.8
                    // enlarges its drawing but not its layout size, so it rings the icon without
                    // pushing it aside.
                    CircularProgressIndicator(
                        modifier = Modifier.scale(1.8f),
                        color = AppColors.primary,
                        strokeWidth = 3.dp,
                    )
                    // A null content description marks the icon as decorative. Its angle, in
                    // degrees, is read from the caller's rotation state on each recomposition.
                    Icon(
                        imageVector = Icons.Default.AutoAwesome,
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .rotate(rotation.value),
                        tint = AppColors.primary,
                    )
                }
            }

            // 标题
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = "AI 正在为您创作专属故事",
                    color = AppColors.textPrimary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall,
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Text("✨", style = MaterialTheme.typography.bodyMedium)
                    Text(
                        text = "正在融合主题与风格...",
                        color = AppColors.textSecondary,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Text("✨", style = MaterialTheme.typography.bodyMedium)
                }
            }

            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // The 10-30 second estimate is fixed text and is not computed from any progress.
                Text(
                    text = "预计还需要 10-30 秒",
                    color = AppColors.textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )

                // 提示语：声音合成可能较慢
                Box(
                    modifier = Modifier
                        .background(
                            Color(0xFFFFCC80).copy(alpha = 0.3f),
                            RoundedCornerShape(8.dp),
                        )
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = "🔊 声音合成可能需要更长时间，请耐心等待",
                        color = AppColors.textSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            // Tapping only calls the supplied callback; any navigation that follows is left to the
            // caller.
            TextButton(onClick = onClick) {
                Text(
                    "返回首页",
                    color = AppColors.textPrimary,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
