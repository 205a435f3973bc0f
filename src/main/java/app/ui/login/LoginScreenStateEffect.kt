package app.ui.login

import androidx.compose.runtime.State
import app.login.viewmodel.LoginUiState
import app.login.viewmodel.LoginViewModel

/**
 * Runs only once per finished login, because it sets navigationHandled before calling either
 * callback.
 */
private fun LoginScreenStateEffect(viewModel: LoginViewModel, onLoggedIn: () -> Unit, onNotLoggedIn: () -> Unit, uiState: State<LoginUiState>) {
    if (uiState.value.loginFinished && !uiState.value.navigationHandled) {
        // The trailing bit mask marks the arguments that keep their current value
        viewModel.getUiState().value = viewModel.getUiState().value.copyWith(null, null, null, null, null, false, null, false, false, false, false, 0, null, null, false, false, true, false, null, 458751)
        // Chooses the destination from loggedIn after the flag update.
        if (uiState.value.loggedIn) {
            onLoggedIn.invoke()
        } else {
            onNotLoggedIn.invoke()
        }
    }
}
