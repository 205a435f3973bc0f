package app.ui.login

import android.content.Context
import androidx.compose.runtime.State
import app.login.OneClickLoginManager
import app.login.viewmodel.LoginUiState
import app.login.viewmodel.LoginViewModel
import app.login.viewmodel.UpdateFlagAction

/**
 * Starts one-click SDK setup only when it was requested and has not yet completed.
 */
private fun LoginScreenLaunchedEffect(viewModel: LoginViewModel, context: Context, uiState: State<LoginUiState>) {
    if (uiState.value.oneClickInitRequested && !uiState.value.oneClickInitialized) {
        // Restricted regions skip the SDK and only update the state flags.
        if (viewModel.isRestrictedRegion()) {
            viewModel.getUiState().value = viewModel.getUiState().value.copyWith(null, null, null, null, null, false, null, false, false, false, false, 0, null, null, false, false, false, false, null, 393215)
        } else {
            // UpdateFlagAction receives the result and writes it back through the view model.
            OneClickLoginManager.lazyInstance.value.initSdk(context, UpdateFlagAction(viewModel))
        }
    }
}
