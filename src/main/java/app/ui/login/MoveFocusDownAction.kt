/*
 * When invoked, moves focus to the next focusable element in the Down direction.
 */
package app.ui.login

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal class MoveFocusDownAction(private val focusManager: FocusManager) : Function0<Unit> {
    override fun invoke() {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
