/*
 * Runs one login attempt from the form state it is given. It marks the UI as loading, checks the
 * fields the chosen method needs, and calls the matching user repository login. It then writes
 * either an error message or the logged-in user back into the UI state. One-click login is handed
 * to the view model together with the Activity instead of going through the repository. Each error
 * text comes from selectByRegion, given a localized string and an English string.
 */
package app.login.viewmodel

import app.i18n.localize
import android.app.Activity
import com.quarero.data.model.auth.LoginMethod
import java.util.regex.Pattern

/**
 * Field values are read from formState and not from the current UI state, so the state passed in
 * decides what is submitted.
 */
internal class LoginAction(
    private val viewModel: LoginViewModel,
    private val formState: LoginUiState,
    private val activity: Activity?,
) {
    /**
     * Validates the form, runs the login for the selected method and publishes the outcome; every
     * early return clears isLoading.
     */
    suspend operator fun invoke() {
        // The old errorMessage is cleared first so that it is not shown while this attempt runs.
        viewModel.mutableUiState.value =
            viewModel.mutableUiState.value.copy(isLoading = true, errorMessage = null)

        when (formState.loginMethod) {
            LoginMethod.ONE_CLICK -> {
                // With an Activity, one-click login is started and invoke returns without
                // resetting isLoading. Without one, loading stops and an error is shown.
                activity?.let {
                    viewModel.startOneClickLogin(it)
                } ?: run {
                    viewModel.mutableUiState.value =
                        viewModel.mutableUiState.value.copy(
                            isLoading = false,
                            errorMessage =
                                viewModel.selectByRegion(
                                    localize("\u65e0\u6cd5\u83b7\u53d6\u7cfb\u7edf\u4e0a\u4e0b\u6587\uff0c\u8bf7\u91cd\u8bd5"),
                                    "Unable to access system context. Please try again.",
                                ),
                        )
                }
                return
            }
            LoginMethod.SMS -> {
                val smsCode = formState.smsCode
                if (smsCode.isEmpty()) {
                    viewModel.mutableUiState.value =
                        viewModel.mutableUiState.value.copy(
                            isLoading = false,
                            errorMessage =
                                viewModel.selectByRegion(
                                    localize("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801"),
                                    "Please enter the verification code.",
                                ),
                        )
                    return
                }
                // The code must be exactly six digits: "123456" passes, while "12345" or "12a456"
                // is rejected.
                if (!Pattern.compile("^\\d{6}\$").matcher(smsCode).matches()) {
                    viewModel.mutableUiState.value =
                        viewModel.mutableUiState.value.copy(
                            isLoading = false,
                            errorMessage =
                                viewModel.selectByRegion(
                                    localize("\u8bf7\u8f93\u5165 6 \u4f4d\u9a8c\u8bc1\u7801"),
                                    "Please enter the 6-digit code.",
                                ),
                        )
                    return
                }
            }
            LoginMethod.PASSWORD -> {
                // Only emptiness is checked here. The password is later sent to passwordLogin
                // together with the phone.
                if (formState.password.isEmpty()) {
                    viewModel.mutableUiState.value =
                        viewModel.mutableUiState.value.copy(
                            isLoading = false,
                            errorMessage =
                                viewModel.selectByRegion(
                                    localize("\u8bf7\u8f93\u5165\u5bc6\u7801"),
                                    "Please enter your password.",
                                ),
                        )
                    return
                }
            }
            // Email methods have no check at this point and go straight to the repository call.
            LoginMethod.EMAIL,
            LoginMethod.EMAIL_CODE,
            -> {}
        }

        val result =
            when (formState.loginMethod) {
                LoginMethod.SMS -> viewModel.userRepository.smsLogin(formState.phone, formState.smsCode)
                LoginMethod.PASSWORD -> viewModel.userRepository.passwordLogin(formState.phone, formState.password)
                LoginMethod.EMAIL -> viewModel.userRepository.emailLogin(formState.email, formState.password)
                LoginMethod.EMAIL_CODE -> viewModel.userRepository.emailCodeLogin(formState.email, formState.emailCode)
                else -> {
                    viewModel.mutableUiState.value =
                        viewModel.mutableUiState.value.copy(
                            isLoading = false,
                            errorMessage =
                                viewModel.selectByRegion(
                                    localize("\u4e0d\u652f\u6301\u7684\u767b\u5f55\u65b9\u5f0f"),
                                    "Unsupported login method.",
                                ),
                        )
                    return
                }
            }

        val failure = result.exceptionOrNull()
        // A failure's own message is shown when it has one. Only a null message falls back to the
        // generic text.
        if (failure != null) {
            viewModel.mutableUiState.value =
                viewModel.mutableUiState.value.copy(
                    isLoading = false,
                    errorMessage =
                        failure.message ?: viewModel.selectByRegion(
                            localize("\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"),
                            "Login failed. Please try again later.",
                        ),
                )
            return
        }

        val loginResult = result.getOrThrow()
        // saveLoginPreferences runs only after a successful result, so a failed attempt never
        // reaches it.
        viewModel.saveLoginPreferences(formState.phone, formState.email, formState.loginMethod)
        // postLoginNavigationConsumed is reset to false for this new login, and
        // shouldShowPasswordSetup takes showPasswordPrompt from the result.
        viewModel.mutableUiState.value =
            viewModel.mutableUiState.value.copy(
                isLoading = false,
                errorMessage = null,
                isLoggedIn = true,
                shouldShowPasswordSetup = loginResult.showPasswordPrompt,
                user = loginResult.user,
                postLoginNavigationConsumed = false,
            )
    }
}
