/*
 * Renders the localized member-upgrade label in bold with a caller-chosen color. The RowScope
 * receiver lets it serve directly as a button's row content.
 */
package app.story.ui

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * 升级会员按钮的文本组件
 *
 * 显示"升级会员"文本，使用指定的颜色和粗体样式
 *
 * @param color 文本颜色，由调用方传入
 */
@Composable
fun RowScope.UpgradeMemberButtonText(color: Color) {
    Text(
        localize("升级会员"),
        color = color,
        fontWeight = FontWeight.Bold
    )
}
