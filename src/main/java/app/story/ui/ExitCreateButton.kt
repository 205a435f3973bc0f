/*
 * Draws a text button that runs the stored onClick and takes its label from a content lambda held
 * on EducationalStoryComposables.
 */
package app.story.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ExitCreateButton(
    val changed: Int,
    val onClick: Function0<Unit>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The label lambda is a static field shared by every call.
        TextButton(
            onClick = onClick,
            content = EducationalStoryComposables.composableLambda3,
        )
    }
}
