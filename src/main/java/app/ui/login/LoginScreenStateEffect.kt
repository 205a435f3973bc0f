package app.ui.login

import androidx.compose.runtime.State
import app.login.viewmodel.LoginUiState
import app.login.viewmodel.LoginViewModel

/**
 * Runs only once per finished login, because it sets navigationHandled before calling either
 * callback.
 */
internal fun LoginScreenStateEffect(viewModel: LoginViewModel, onLoggedIn: () -> Unit, onNotLoggedIn: () -> Unit, uiState: State<LoginUiState>) {
    if (uiState.value.isLoggedIn && !uiState.value.postLoginNavigationConsumed) {
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(postLoginNavigationConsumed = true)
        // Chooses the destination after the flag update: password setup when the server asks for it.
        if (!uiState.value.shouldShowPasswordSetup) {
            onLoggedIn.invoke()
        } else {
            onNotLoggedIn.invoke()
        }
    }
}
