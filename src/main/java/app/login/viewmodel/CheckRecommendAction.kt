/*
 * Asks the user repository which login method to recommend for one account, and writes that method
 * into the UI state unless the region is restricted.
 */
package app.login.viewmodel

import com.quarero.data.model.auth.LoginMethod

internal class CheckRecommendAction(
    private val viewModel: LoginViewModel,
    private val account: String,
) {
    suspend operator fun invoke() {
        try {
            val recommendResult = viewModel.userRepository.getRecommendLoginMethod(account)
            val method =
                if (recommendResult.isSuccess) {
                    // Code 1 maps to PASSWORD and code 3 maps to SMS. Any other code, or a failed
                    // result, gives ONE_CLICK.
                    when (recommendResult.getOrThrow().method) {
                        1 -> LoginMethod.PASSWORD
                        3 -> LoginMethod.SMS
                        else -> LoginMethod.ONE_CLICK
                    }
                } else {
                    LoginMethod.ONE_CLICK
                }
            // In a restricted region the UI state is left untouched, both on success and on
            // exception.
            if (viewModel.isRestrictedRegion()) return
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(loginMethod = method)
        } catch (e: Exception) {
            if (!viewModel.isRestrictedRegion()) {
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(loginMethod = LoginMethod.ONE_CLICK)
            }
        }
    }
}
