/*
 * Composable holding a click callback that shows a Material 3 TextButton with
 * ExitCreateDialogSingletons.confirmLabel as its content.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class ExitDialogConfirmButtonLambda(
    private val changed: Int,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = onClick, content = ExitCreateDialogSingletons.confirmLabel)
    }
}
