package app.ui.create

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Confirm button slot for the exit dialog, showing the shared confirm label.
 */
internal class ExitDialogConfirmButtonLambda(
    private val changed: Int,
    private val onClick: () -> Unit
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, intValue: Int) {
        TextButton(onClick = onClick, content = ExitCreateDialogSingletons.confirmLabel)
    }
}
