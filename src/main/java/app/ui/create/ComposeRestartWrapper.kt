/*
 * Holds the expanded flag and two callbacks and forwards them unchanged to
 * SharePrimaryActionButton when invoked.
 */
package app.ui.create

import androidx.compose.runtime.Composable
/**
 * Compose重启包装器
 */
class ComposeRestartWrapper(
    private val expanded: Boolean,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit
) {
    @Composable
    operator fun invoke() {
        SharePrimaryActionButton(expanded, onDismiss, onConfirm)
    }
}
