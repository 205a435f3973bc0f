/*
 * Click action that only sets the given alert flag to false.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

private class HideAlertAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
