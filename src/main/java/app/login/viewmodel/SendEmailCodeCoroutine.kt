package app.login.viewmodel

import kotlinx.coroutines.delay

private class SendEmailCodeCoroutine(
    private val viewModel: LoginViewModel,
    private val state: LoginUiState
) {
    suspend operator fun invoke() {
        // The sent flag and the 60-second countdown are set before the request, so the send
        // control is blocked while it runs.
        viewModel._uiState.value = viewModel._uiState.value.copy(isCodeSent = true, countdown = 60, errorMessage = null)
        viewModel.userRepository.sendEmailCode(state.email)
            .onFailure { error ->
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isCodeSent = false,
                    errorMessage = error.message ?: viewModel.selectByRegion(string("发送邮箱验证码失败"), "Failed to send email code.")
                )
                // Returns here, so a failed send never starts the countdown.
                return
            }

        // Count down one second at a time until a new code may be requested
        while (viewModel._uiState.value.countdown > 0) {
            // The loop reads the live countdown each tick, so setting it to 0 elsewhere ends it
            // early; 60 ticks take about 60 seconds.
            delay(1000L)
            viewModel._uiState.value = viewModel._uiState.value.copy(countdown = viewModel._uiState.value.countdown - 1)
        }
        viewModel._uiState.value = viewModel._uiState.value.copy(isCodeSent = false)
    }
}
