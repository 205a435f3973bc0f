/*
 * Drops focus, hides the soft keyboard, and then records that the search field is no longer
 * focused.
 */
package app.story.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ClearFocusAction(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val isSearchFocused: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus(force = true)
        // With no keyboard controller, only the focus and the flag change.
        keyboardController?.hide()
        isSearchFocused.value = false
    }
}
