/*
 * Closes a dialog by clearing its shared state flag first, then calls the dismiss callback.
 */
package app.ui.create

/**
 * 关闭对话框操作
 */
class DismissDialogAction2(
    private val onDismiss: () -> Unit,
    private val dialogState: androidx.compose.runtime.MutableState<Boolean>
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        dialogState.value = false
        onDismiss()
    }
}
