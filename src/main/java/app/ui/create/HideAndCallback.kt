/*
 * Hides by setting isVisible false, then runs onDismiss, so the state changes before the callback
 * executes.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

/**
 * HideAndCallback - 隐藏并回调 Lambda
 */
class HideAndCallback(
    val onDismiss: () -> Unit,
    val isVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isVisible.value = false
        onDismiss()
    }
}
