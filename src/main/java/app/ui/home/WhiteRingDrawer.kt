package app.ui.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** 白色圆环 */
internal val WhiteRingDrawer: DrawScope.() -> Unit = {
    drawCircle(
        color = Color.White,
        style = Stroke(width = 2.dp.toPx())
    )
}
