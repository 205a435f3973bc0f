/*
 * Decoration box for a text field: it shows a grey hint in the top-left while the reason is empty,
 * and always draws the field's inner text over it.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp
import app.theme.AppColors

// 原因输入框占位内容
@Composable
fun ReasonFieldContent(reason: String, innerTextField: @Composable () -> Unit) {
    Box(contentAlignment = Alignment.TopStart) {
        if (reason.isEmpty()) {
            Text(localize("请输入您离开的原因（选填）"), color = AppColors.textHint, fontSize = 14.sp)
        }
        innerTextField()
    }
}
