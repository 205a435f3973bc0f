/*
 * Saves a new nickname through the view model's repository and updates nicknameState around the
 * call. It first marks saving and clears the old error, so the UI can show progress before the
 * suspend call returns.
 */
package settings.ui

import app.i18n.localize
import com.quarero.ui.screens.settings.NicknameEditViewModel

// region Coroutine

internal class SaveNicknameCoroutine(val viewModel: NicknameEditViewModel, val nickname: String) {
    suspend operator fun invoke() {
        viewModel.nicknameState.value = viewModel.nicknameState.value.copy(
            isSaving = true,
            errorMessage = null
        )
        viewModel.userRepository.updateNickname(nickname)
            .onSuccess {
                // Success replaces the state with the saved nickname and saveSuccess set to true.
                // Failure changes only isSaving and errorMessage, using a localized fallback when
                // the error has no message.
                viewModel.nicknameState.value = NicknameEditUiState(
                    currentNickname = nickname,
                    isSaving = false,
                    saveSuccess = true,
                    errorMessage = null
                )
            }
            .onFailure { error ->
                viewModel.nicknameState.value = viewModel.nicknameState.value.copy(
                    isSaving = false,
                    errorMessage = error.message ?: localize("保存失败，请稍后重试")
                )
            }
    }
}
// endregion
