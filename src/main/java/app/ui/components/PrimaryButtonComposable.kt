/*
 * Wraps a primary button's text, optional icon and click handler so that invoking it renders
 * PrimaryButton.
 */
package app.ui.components

import androidx.compose.runtime.Composable

class PrimaryButtonComposable(
    private val text: String,
    private val icon: NavIcon?,
    private val onClick: Function0<Unit>
) {

    @Composable
    operator fun invoke() {
        PrimaryButton(text, icon, onClick)
    }

}
