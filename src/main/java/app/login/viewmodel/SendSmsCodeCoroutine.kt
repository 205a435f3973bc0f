package app.login.viewmodel

import kotlinx.coroutines.delay

private class SendSmsCodeCoroutine(
    private val viewModel: LoginViewModel,
    private val phone: String
) {
    suspend operator fun invoke() {
        // The sent flag and the 60-second countdown are set before the request, blocking repeat
        // sends while it is in flight.
        viewModel._uiState.value = viewModel._uiState.value.copy(isCodeSent = true, countdown = 60, errorMessage = null)
        viewModel.userRepository.sendSmsCode(phone).onFailure { error ->
            viewModel._uiState.value = viewModel._uiState.value.copy(
                isCodeSent = false,
                errorMessage = error.message ?: string("发送验证码失败")
            )
            // Returns here, skipping the countdown; isCodeSent is already reset above.
            return
        }
        // Count down one second at a time until a new code may be requested
        while (viewModel._uiState.value.countdown > 0) {
            // Reads the live value each second, so an outside reset to 0 stops the loop.
            delay(1000L)
            viewModel._uiState.value = viewModel._uiState.value.copy(countdown = viewModel._uiState.value.countdown - 1)
        }
        viewModel._uiState.value = viewModel._uiState.value.copy(isCodeSent = false)
    }
}
