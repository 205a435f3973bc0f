/*
 * Clears focus through the FocusManager first, then runs onDone, all as one no-argument callback.
 */
package app.ui.login

import androidx.compose.ui.focus.FocusManager

internal class ClearFocusThenAction(private val focusManager: FocusManager, private val onDone: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        focusManager.clearFocus()
        onDone.invoke()
    }
}
