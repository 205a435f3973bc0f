/*
 * Handles the result of a one-click login token request. A success code with a token starts a
 * server login in the view model's scope, and every other outcome writes an error or a cleared
 * message straight into the login UI state.
 */
package app.login.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.login.TokenResult
import com.quarero.data.model.auth.LoginMethod

internal class OneClickLoginCoroutine(
    private val viewModel: LoginViewModel,
    private val loginMethod: LoginMethod,
    private val fallbackMessage: String
) : suspend (TokenResult) -> Unit {
    override suspend operator fun invoke(result: TokenResult) {
        val token = result.token
        // Only code 600000 with a non-empty token goes on; a null or empty token falls to the
        // error branch even with that code.
        if (result.code == "600000" && !token.isNullOrEmpty()) {
            // The login runs in a new coroutine, so invoke returns before the repository call
            // finishes.
            viewModel.viewModelScope.launch {
                viewModel.userRepository.oneClickLogin(token).fold({ authResult ->
                    val user = authResult.user
                    val phone = user.phone.orEmpty()
                    // The phone is stored first, then preferences are saved, then the logged-in
                    // state is published; a null phone becomes an empty string.
                    viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                        phone = phone
                    )
                    viewModel.saveLoginPreferences(
                        phone = phone,
                        email = null,
                        method = LoginMethod.ONE_CLICK
                    )
                    viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                        isLoading = false,
                        user = user,
                        isLoggedIn = true,
                        shouldShowPasswordSetup = authResult.showPasswordPrompt,
                        postLoginNavigationConsumed = false
                    )
                }, {
                    // On failure the state records the method passed in and shows the fallback
                    // message.
                    viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                        loginMethod = loginMethod,
                        isLoading = false,
                        errorMessage = fallbackMessage
                    )
                })
            }
        } else {
            // Codes 700001, 700010, 700011 and 700000 clear the error message; every other code
            // shows fallbackMessage.
            val message = when (result.code) {
                "700001" -> null
                "700010", "700011", "700000" -> null
                else -> fallbackMessage
            }
            val state = viewModel.mutableUiState.value
            viewModel.mutableUiState.value = state.copy(
                // These codes leave the current login method as it is
                loginMethod = when (result.code) {
                    "700010", "700011", "700000" -> state.loginMethod
                    else -> loginMethod
                },
                isLoading = false,
                errorMessage = message
            )
        }
    }
}
