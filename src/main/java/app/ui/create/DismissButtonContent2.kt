/*
 * Draws a Button whose click goes through a remembered DismissClick, so pressing it hides the
 * shared visibility state and then runs the given callback.
 */
package app.ui.create

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.cache
import app.theme.AppColors

internal class DismissButtonContent2(
    changed: Int,
    private val visibleState: androidx.compose.runtime.MutableState<Boolean>,
    private val onClick: () -> Unit
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, flags: Int) {
        // The click handler is remembered and rebuilt only when the state or callback changes.
        val invalid = composer.changed(visibleState) or composer.changed(onClick)
        // When neither input changed, the same DismissClick instance is reused across
        // recompositions, so the Button keeps an equal onClick.
        val onButtonClick = composer.cache(invalid) { DismissClick(onClick, visibleState) }
        Button(
            onClick = onButtonClick,
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonContainer),
            content = CreateScreenLambdas.dismissButtonContent
        )
    }
}
