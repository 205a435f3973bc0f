/*
 * Validates the current feedback and starts its submission in the ViewModel's scope. When the
 * ViewModel reports success, it turns on a shared dialog flag.
 */
package feedback

import app.i18n.localize
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.quarero.ui.screens.feedback.FeedbackViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 内部类：反馈提交操作
 * 作用：校验反馈内容，未填写则提示错误；防重复提交；调用 ViewModel 提交反馈
 *
 * @param viewModel   反馈模块 ViewModel
 * @param visibleState 成功弹窗显示状态
 */
internal class FeedbackSubmitAction(
    private val viewModel: FeedbackViewModel,
    private val visibleState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // 提交成功后的回调：显示成功弹窗
        val onSuccess: () -> Unit = { visibleState.value = true }

        // 获取当前 UI 状态
        val currentState = viewModel.uiState.value

        // 检查反馈内容是否为空
        if (currentState.content.isBlank()) {
            // 内容为空，更新错误提示
            viewModel.uiState.update {
                it.copy(errorMessage = localize("请填写问题描述"))
            }
            // A blank description, including whitespace only, just sets the error message and
            // returns, so no submission is launched.
            return
        }

        // 检查是否正在提交（防止重复提交）
        if (!currentState.isSubmitting) {
            // 启动协程提交反馈
            viewModel.viewModelScope.launch {
                // Passes the state read before launching; the success callback sets visibleState
                // to true.
                viewModel.submitFeedback(currentState, onSuccess)
            }
        }
    }
}
