/*
 * Once geo mode is ready and one-click login is still unavailable, either keeps one-click off for
 * restricted regions or initializes the one-click SDK.
 */
package app.ui.login

import android.content.Context
import androidx.compose.runtime.State
import app.login.OneClickLoginManager
import app.login.viewmodel.LoginUiState
import app.login.viewmodel.LoginViewModel
import app.login.viewmodel.UpdateFlagAction

internal fun LoginScreenLaunchedEffect(viewModel: LoginViewModel, context: Context, uiState: State<LoginUiState>) {
    if (uiState.value.isGeoModeReady && !uiState.value.isOneClickAvailable) {
        if (viewModel.isRestrictedRegion()) {
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isOneClickAvailable = false)
        } else {
            // The SDK receives an UpdateFlagAction built around this view model.
            OneClickLoginManager.instance.initSdk(context, UpdateFlagAction(viewModel))
        }
    }
}
