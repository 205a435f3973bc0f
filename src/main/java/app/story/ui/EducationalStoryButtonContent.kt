/*
 * Draws a text button whose click handler is built from the held view model and whose content is a
 * shared composable lambda.
 */
package app.story.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.quarero.ui.screens.story.EducationalStoryViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class EducationalStoryButtonContent(
    val viewModel: EducationalStoryViewModel,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, i: Int) {
        TextButton(
            onClick = ClearErrorReference(viewModel),
            content = EducationalStoryComposables.composableLambda2
        )
    }
}
