/*
 * Composable holder that passes its title and its confirm and cancel callbacks to
 * voiceCloneQuotaAlertContent when invoked.
 */
package app.ui.create

import androidx.compose.runtime.Composable

class CreateActionRowContent(
    private val title: String,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val changeFlags: Int,
) {
    @Composable
    operator fun invoke() {
        voiceCloneQuotaAlertContent(title, onConfirm, onCancel)
    }
}
