/*
 * A composable lambda object that shows StoryQuotaAlertDialog, passing on the stored text, color
 * and confirm and dismiss callbacks unchanged on every invocation.
 */
package app.story.ui

import androidx.compose.runtime.Composable

class LabeledActionButtonContent(
    private val text: String,
    private val color: Long,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        StoryQuotaAlertDialog(text, color, onConfirm, onDismiss)
    }
}
