/*
 * Callback that writes true to the shared MutableState, so every composable that reads it
 * recomposes.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

class SetStateTrueAction(
    val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
