/*
 * Message callback that stores the text before setting visibleState to true, so the message is in
 * place when visibility turns on.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

internal class ErrorMessageSetter(
    private val messageState: MutableState<String>,
    private val visibleState: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        messageState.value = message
        visibleState.value = true
    }
}
