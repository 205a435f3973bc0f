/*
 * Callback that clears the given Compose Boolean flag first and then runs onDone, so onDone sees
 * the flag false.
 */
package app.voice.ui

import androidx.compose.runtime.MutableState

internal class SetFlagFalseThenInvokeAction(
    private val onDone: () -> Unit,
    private val flagState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flagState.value = false
        onDone()
    }
}
