package app.ui.create

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Dismiss button slot for the exit dialog, showing the shared cancel label.
 */
internal class ExitDialogTextButtonLambda(
    private val changed: Int,
    private val onClick: () -> Unit
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * The click handler is passed through unchanged; the flags are not read.
     */
    override fun invoke(composer: Composer?, intValue: Int) {
        TextButton(onClick = onClick, content = ExitCreateDialogSingletons.cancelLabel)
    }
}
