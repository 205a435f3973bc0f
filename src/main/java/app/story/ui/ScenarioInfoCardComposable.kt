package app.story.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * 以相同参数重新调用ScenarioInfoCard（用于重组）。
 *
 * @param info 场景数据对象
 * @param colors 卡片的渐变颜色列表，用于卡片头部背景渐变
 */
@Composable
fun ScenarioInfoCardComposable(
    info: ScenarioData,
    colors: List<Color>
) {
    // Passes the arguments through unchanged, only swapping colors into ScenarioInfoCard's second
    // position.
    ScenarioInfoCard(info, colors)
}
