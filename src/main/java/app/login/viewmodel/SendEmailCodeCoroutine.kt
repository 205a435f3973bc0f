/*
 * Sends an email verification code, then runs a sixty-second resend countdown in the login UI
 * state, and stops early if the send fails.
 */
package app.login.viewmodel

import app.i18n.localize
import kotlinx.coroutines.delay

internal class SendEmailCodeCoroutine(
    private val viewModel: LoginViewModel,
    private val state: LoginUiState
) {
    suspend operator fun invoke() {
        // The timer is marked running before the request, so it already shows while the send is in
        // flight.
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isTimerRunning = true, countdown = 60, errorMessage = null)
        viewModel.userRepository.sendEmailCode(state.email)
            .onFailure { error ->
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                    isTimerRunning = false,
                    errorMessage = error.message ?: viewModel.selectByRegion(localize("发送邮箱验证码失败"), "Failed to send email code.")
                )
                // Leaves without counting down; when the exception has no message, a
                // region-selected text is shown instead.
                return
            }

        // Count down one second at a time until a new code may be requested
        while (viewModel.mutableUiState.value.countdown > 0) {
            // From 60, the loop runs sixty one-second steps before the timer is cleared.
            delay(1000L)
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(countdown = viewModel.mutableUiState.value.countdown - 1)
        }
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isTimerRunning = false)
    }
}
