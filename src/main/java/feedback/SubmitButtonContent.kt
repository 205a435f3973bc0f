/*
 * Fills the submit button's row with either a small white progress spinner or the localized submit
 * label. The choice depends on whether the UI state says a submission is in progress.
 */
package feedback

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 内部类：提交按钮内容
 * 作用：控制提交按钮的显示状态，提交中显示加载动画，否则显示"提交反馈"文字
 *
 * @param uiState 反馈界面的UI状态，用于判断是否显示加载动画
 */
internal class SubmitButtonContent(
    private val uiState: androidx.compose.runtime.State<FeedbackUiState>
) {

    @Composable
    operator fun invoke(scope: RowScope) {

        // 判断是否正在提交
        val isSubmitting = uiState.value.isSubmitting

        // isSubmitting is read from the State during composition, so the content switches back to
        // the label once the flag turns false; the 20.dp spinner replaces the text rather than
        // sitting beside it.
        if (isSubmitting) {
            // 提交中：显示加载动画
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            // 未提交：显示按钮文字
            Text(
                text = localize("提交反馈"),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
