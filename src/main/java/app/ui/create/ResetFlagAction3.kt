/*
 * Callback that sets the wrapped boolean state to false, so composables reading that state
 * recompose.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

class ResetFlagAction3(
    private val flagState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        flagState.value = false
    }
}
