package app.ui.create

/**
 * Compose重启包装器
 */
class ComposeRestartWrapper(
    private val expanded: Boolean,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit
) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer?, Int, Unit> {
    /**
     * Forwards the three captured values unchanged to SharePrimaryActionButton each time it is
     * invoked.
     */
    override fun invoke(p1: androidx.compose.runtime.Composer?, p2: Int) {
        SharePrimaryActionButton(expanded, onDismiss, onConfirm)
    }
}
