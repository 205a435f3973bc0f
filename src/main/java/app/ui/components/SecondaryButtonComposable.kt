package app.ui.components

import androidx.compose.runtime.Composable

/**
 * Holds a secondary button's text and click handler, and invoking it renders SecondaryButton with
 * them.
 */
class SecondaryButtonComposable(
    private val text: String,
    private val onClick: Function0<Unit>
) {

    @Composable
    operator fun invoke() {
        SecondaryButton(text, onClick)
    }

}
