package app.story.ui

import androidx.compose.ui.focus.FocusState

/**
 * 处理焦点变化的回调函数。
 *
 * 焦点状态变化时，将当前焦点状态（isFocused）传给 onFocusChanged。
 *
 * @param onFocusChanged 焦点变化时的回调，参数为当前是否获得焦点（true表示获得焦点）
 * @return 接收FocusState参数并返回Unit的函数
 */
fun FocusChangeHandler(onFocusChanged: (Boolean) -> Unit): (FocusState) -> Unit = { focusState ->
    onFocusChanged(focusState.isFocused)
}
