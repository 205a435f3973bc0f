/*
 * Serves as a Boolean callback that stores its argument as isOneClickAvailable in the view model's
 * UI state.
 */
package app.login.viewmodel

internal class UpdateFlagAction(
    private val viewModel: LoginViewModel,
) : (Boolean) -> Unit {
    override fun invoke(completed: Boolean) {
        viewModel.mutableUiState.value =
            viewModel.mutableUiState.value.copy(isOneClickAvailable = completed)
    }
}
