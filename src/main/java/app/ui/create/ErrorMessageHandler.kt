/*
 * A callback that stores an error message and then shows it by setting the visibility state to
 * true.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

class ErrorMessageHandler(
    val messageState: MutableState<String>,
    val visibleState: MutableState<Boolean>,
) : Function1<String, Unit> {

    override fun invoke(message: String) {
        messageState.value = message
        visibleState.value = true
    }
}
