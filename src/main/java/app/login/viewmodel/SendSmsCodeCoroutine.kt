package app.login.viewmodel

import app.i18n.localize
import kotlinx.coroutines.delay

internal class SendSmsCodeCoroutine(
    private val viewModel: LoginViewModel,
    private val phone: String
) {
    suspend operator fun invoke() {
        // The sent flag and the 60-second countdown are set before the request, blocking repeat
        // sends while it is in flight.
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isTimerRunning = true, countdown = 60, errorMessage = null)
        viewModel.userRepository.sendSmsCode(phone).onFailure { error ->
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                isTimerRunning = false,
                errorMessage = error.message ?: localize("发送验证码失败")
            )
            // Returns here, skipping the countdown; isTimerRunning is already reset above.
            return
        }
        // Count down one second at a time until a new code may be requested
        while (viewModel.mutableUiState.value.countdown > 0) {
            // Reads the live value each second, so an outside reset to 0 stops the loop.
            delay(1000L)
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(countdown = viewModel.mutableUiState.value.countdown - 1)
        }
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isTimerRunning = false)
    }
}
