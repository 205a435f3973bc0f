/*
 * Draws one FeedbackTypeChip per feedback type in the current UI state. It marks the chip whose
 * code equals selectedTypeCode, and clicking a chip selects that type.
 */
package feedback

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import com.quarero.ui.screens.feedback.FeedbackViewModel
import kotlinx.coroutines.flow.update

/**
 * 内部类：反馈类型行内容
 * 作用：在 FlowRow 中为每个反馈类型生成选择标签，点击后更新选中的类型
 */
@OptIn(ExperimentalLayoutApi::class)
internal class FeedbackTypeRowContent(
    private val uiState: androidx.compose.runtime.State<FeedbackUiState>,
    private val viewModel: FeedbackViewModel
) {

    @Composable
    operator fun invoke(scope: FlowRowScope) {

            // Reads uiState.value during composition, so a change to the types or to the selected
            // code redraws the chips; an empty list draws none.
            uiState.value.feedbackTypes.forEach { typeInfo ->

                FeedbackTypeChip(

                    text = typeInfo.name,
                    selected = uiState.value.selectedTypeCode == typeInfo.code,
                    onClick = { viewModel.uiState.update { it.copy(selectedTypeCode = typeInfo.code) } }

                )

            }
    }
}
