/*
 * Closes the success dialog by setting its shared visibility state to false, then runs the
 * supplied dismiss callback.
 */
package feedback

import androidx.compose.runtime.MutableState

/**
 * 内部类：解散操作器
 * 作用：用户确认查看提交状态后，隐藏弹窗并执行解散回调
 */
internal class DismissAction(
    private val onDismiss: () -> Unit,
    private val visibleState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // 关闭弹窗显示
        visibleState.value = false

        // 执行最终解散操作
        onDismiss()
    }
}
