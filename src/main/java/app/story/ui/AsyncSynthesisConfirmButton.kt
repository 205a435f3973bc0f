/*
 * Draws a text button that runs the stored onClick, with a label built from the captured color and
 * changed flags.
 */
package app.story.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

class AsyncSynthesisConfirmButton(
    val onClick: Function0<Unit>,
    val color: Color,
    val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The label is wrapped by composableLambda under a fixed key so Compose can track it
        // across recompositions; SynthesisButtonLabel receives the stored color and changed
        // values.
        TextButton(
            onClick = onClick,
            content = composableLambda(composer, 1507201131, true, SynthesisButtonLabel(color, changed))
        )
    }
}
