/*
 * Sets isVisible to false before calling onDismiss, so onDismiss already sees the hidden state.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

/**
 * DismissAndCallback - 关闭并回调 Lambda
 */
class DismissAndCallback(
    val onDismiss: () -> Unit,
    val isVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isVisible.value = false
        onDismiss()
    }
}
