/*
 * Click action that first hides the local alert flag, then tells the view model to dismiss the
 * voice-clone quota alert, passing false.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

import com.quarero.ui.screens.create.CreateViewModel

private class DismissQuotaAlertAction2(private val viewModel: CreateViewModel, private val showAlert: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showAlert.value = false
        viewModel.dismissVoiceCloneQuotaAlert(false)
    }
}
