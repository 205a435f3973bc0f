/*
 * Callback that sets the given Compose Boolean state to true when invoked.
 */
package app.voice.ui

import androidx.compose.runtime.MutableState

internal class SetFlagTrueAction(private val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flagState.value = true
    }
}
