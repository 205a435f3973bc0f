package app.story.ui

import androidx.compose.foundation.text.KeyboardActionScope

/**
 * 处理键盘完成动作的回调函数。
 *
 * 将当前输入值传给onValueChange，然后以false调用onFocusLoss。
 *
 * @param onValueChange 值确认时调用的回调函数
 * @param value 当前输入框的值，在键盘完成动作时传给onValueChange回调
 * @param onFocusLoss 焦点回调函数，在键盘完成动作时以false调用
 * @return 一个KeyboardActionScope的扩展函数，实现键盘完成动作的逻辑
 */
fun KeyboardDoneHandler(
    onValueChange: (String) -> Unit,
    value: String,
    onFocusLoss: (Boolean) -> Unit
): KeyboardActionScope.() -> Unit = {
    onValueChange(value) // Ensure value is correctly processed
    onFocusLoss(false)   // Remove focus
}
