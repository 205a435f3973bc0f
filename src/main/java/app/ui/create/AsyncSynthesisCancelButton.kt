/*
 * Shows a text button whose content comes from CreateScreenSingletons and which calls onClick when
 * pressed.
 */
package app.ui.create

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
private fun AsyncSynthesisCancelButton(onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        content = CreateScreenSingletons.textButtonContent
    )
}
