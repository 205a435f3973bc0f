/*
 * A callback that launches CheckVoiceQuotaContinuation in the view model's scope and gives it
 * onProceed and an error handler.
 */
package app.ui.create

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.launch

class ProceedWithStoryAction(
    val viewModel: CreateViewModel,
    val onProceed: () -> Unit,
    val messageState: MutableState<String>,
    val showMessageState: MutableState<Boolean>,
) : Function0<Unit> {

    override fun invoke() {
        // A new handler is made for each call, bound to the same two states, so errors appear in
        // the caller's message view.
        val onError = ErrorMessageHandler(messageState, showMessageState)
        viewModel.viewModelScope.launch(
            block = CheckVoiceQuotaContinuation(viewModel, onProceed, onError)
        )
    }
}
