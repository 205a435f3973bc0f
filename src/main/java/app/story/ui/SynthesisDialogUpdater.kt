/*
 * Captures a color and confirm and dismiss callbacks, and draws ExitCreateDialog with them when
 * invoked with a Composer and flags.
 */
package app.story.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

class SynthesisDialogUpdater(
    val color: Color,
    val onConfirm: Function0<Unit>,
    val onDismiss: Function0<Unit>,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changedFlags: Int) {
        ExitCreateDialog(color, onConfirm, onDismiss)
    }
}
