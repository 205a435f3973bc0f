/*
 * Turns text input into an update of the UI state's content field; copy keeps every other field.
 */
package feedback

import com.quarero.ui.screens.feedback.FeedbackViewModel
import kotlinx.coroutines.flow.update

/**
 * 内部类：反馈内容更新器
 * 作用：将输入的反馈内容更新到 ViewModel 的 UI 状态中
 */
internal class FeedbackTitleUpdater(
    private val viewModel: FeedbackViewModel
) : (String) -> Unit {

    override fun invoke(title: String) {
        viewModel.uiState.update { it.copy(content = title) }
    }
}
