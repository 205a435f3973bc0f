/*
 * Callback that sets the given Compose Boolean state to false when invoked.
 */
package app.voice.ui

import androidx.compose.runtime.MutableState

internal class SetFlagFalseAction(private val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flagState.value = false
    }
}
