/*
 * Wraps a click callback in a composable that shows a Material 3 IconButton whose content is
 * ButtonLabelContent.iconContent.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class BackIconButtonLambda(
    private val changed: Int,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = onClick, content = ButtonLabelContent.iconContent)
    }
}
