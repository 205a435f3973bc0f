package feedback

import com.quarero.ui.screens.feedback.FeedbackViewModel
import kotlinx.coroutines.flow.update

/**
 * 内部类：反馈描述更新器
 * 作用：将输入的反馈描述更新到 ViewModel 的 UI 状态中
 */
internal class FeedbackDescriptionUpdater(
    private val viewModel: FeedbackViewModel
) : (String) -> Unit {

    /**
     * Writes the contact field alone; copy leaves every other field of the UI state as it is.
     */
    override fun invoke(description: String) {
        viewModel.uiState.update { it.copy(contact = description) }
    }
}
