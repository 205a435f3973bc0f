package feedback

import com.quarero.ui.screens.feedback.FeedbackViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * 反馈自动消失协程
 * 3秒后自动清除错误消息
 *
 * @param viewModel 反馈模块 ViewModel
 */
internal suspend fun FeedbackAutoDismissCoroutine(viewModel: FeedbackViewModel) {

    // 延迟 3000 毫秒（3 秒）
    delay(3000L)

    // 清除错误信息，恢复界面
    viewModel.uiState.update {
        // Runs after a 3000 ms wait; it clears any error present at that moment, including one set
        // during the wait.
        it.copy(errorMessage = null)
    }
}
