/*
 * Fills the login form from stored preferences: the remembered flag, the last phone, the last
 * email and the last login method. The four reads run one after another on the IO dispatcher. Each
 * value is then written into the UI state with its own copy. The login method comes from the saved
 * method, or from CheckRecommendAction on the last phone when no method is saved, and restricted
 * regions adjust it.
 */
package app.login.viewmodel

import androidx.lifecycle.viewModelScope
import app.preferences.LastEmailLoader
import app.preferences.LastLoginMethodLoader
import app.preferences.LastPhoneLoader
import app.preferences.ReadRememberedFlagAction
import com.quarero.data.model.auth.LoginMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LoadLastLoginInfoAction(
    private val viewModel: LoginViewModel,
) {
    suspend operator fun invoke() {
        val rememberLogin =
            withContext(Dispatchers.IO) {
                ReadRememberedFlagAction(viewModel.preferencesManager)()
            }
        // The remembered-login flag also serves as the agreement state.
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isAgreed = rememberLogin)

        val lastPhone =
            withContext(Dispatchers.IO) {
                LastPhoneLoader(viewModel.preferencesManager)()
            }
        val lastEmail =
            withContext(Dispatchers.IO) {
                LastEmailLoader(viewModel.preferencesManager)()
            }
        val lastMethod =
            withContext(Dispatchers.IO) {
                LastLoginMethodLoader(viewModel.preferencesManager)()
            }

        // Empty stored values leave the current phone and email unchanged.
        if (lastPhone.isNotEmpty()) {
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(phone = lastPhone)
        }
        if (lastEmail.isNotEmpty()) {
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(email = lastEmail)
        }

        if (lastMethod.isNotEmpty()) {
            // Any string not listed here falls back to ONE_CLICK.
            val method =
                when (lastMethod) {
                    "sms" -> LoginMethod.SMS
                    "email" -> LoginMethod.EMAIL
                    "password" -> LoginMethod.PASSWORD
                    "email_code" -> LoginMethod.EMAIL_CODE
                    else -> LoginMethod.ONE_CLICK
                }
            // In a restricted region EMAIL_CODE is kept and every other saved method becomes
            // EMAIL, so a saved "sms" ends up as EMAIL.
            if (viewModel.isRestrictedRegion()) {
                viewModel.mutableUiState.value =
                    viewModel.mutableUiState.value.copy(
                        loginMethod =
                            if (method == LoginMethod.EMAIL_CODE) {
                                LoginMethod.EMAIL_CODE
                            } else {
                                LoginMethod.EMAIL
                            },
                    )
            } else {
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(loginMethod = method)
            }
        } else if (!viewModel.isRestrictedRegion() && lastPhone.isNotEmpty()) {
            // This is launched separately, so invoke returns before the recommendation arrives,
            // and loginMethod may change later.
            viewModel.viewModelScope.launch {
                CheckRecommendAction(viewModel, lastPhone)()
            }
        } else if (viewModel.isRestrictedRegion()) {
            // With no saved method, a restricted region defaults to EMAIL. Elsewhere, with no
            // phone either, loginMethod is left as it is.
            viewModel.mutableUiState.value =
                viewModel.mutableUiState.value.copy(loginMethod = LoginMethod.EMAIL)
        }
    }
}
