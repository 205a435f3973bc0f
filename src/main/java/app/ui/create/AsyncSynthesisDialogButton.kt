/*
 * Wraps a click handler as a composable that draws a text button, taking its label from the
 * shared, prebuilt composable in CreateScreenSingletons.
 */
package app.ui.create

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

class AsyncSynthesisDialogButton(
    // Change flags handed down from the enclosing composable.
    private val changed: Int,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(onClick = onClick, content = CreateScreenSingletons.dialogButtonLabel)
    }
}
