package feedback

import androidx.compose.runtime.Composable

/**
 * 内部类：反馈控件更新器
 * 作用：重组时以相同的参数重新调用 AddImageButton
 *
 * @param selected 控件选中状态标志
 * @param onClick 控件点击回调
 * @param changedFlags Compose重组标志位
 */
private class FeedbackWidgetUpdater(
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val changedFlags: Int
) {

    /**
     * changedFlags is stored but never read here; AddImageButton is called with only selected and
     * onClick.
     */
    @Composable
    operator fun invoke() {

        AddImageButton(
            selected = selected,
            onClick = onClick
        )
    }
}
