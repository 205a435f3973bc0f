package feedback

import androidx.compose.runtime.Composable

/**
 * 内部类：问题类型选择标签更新器
 * 作用：重组时以相同的文本、选中状态和点击事件重新调用 FeedbackTypeChip
 *
 * @param text        问题类型文本
 * @param selected    是否为当前选中状态
 * @param onClick     点击回调
 * @param changedFlags Compose 重组标志位
 */
private class FeedbackChipUpdater(
    private val text: String,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val changedFlags: Int
) {

    /**
     * changedFlags is stored but not used; only text, selected and onClick are passed to
     * FeedbackTypeChip.
     */
    @Composable
    operator fun invoke() {
        // 调用专用的问题类型选择芯片组件
        FeedbackTypeChip(

            text = text,

            selected = selected,

            onClick = onClick
        )
    }
}
