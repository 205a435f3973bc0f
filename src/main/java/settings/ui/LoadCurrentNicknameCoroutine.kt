/*
 * Fetches user info from the view model's repository and writes the outcome into nicknameState by
 * copying the current state, so other fields stay unchanged.
 */
package settings.ui

import app.i18n.localize
import com.quarero.ui.screens.settings.NicknameEditViewModel

// region Coroutine

internal class LoadCurrentNicknameCoroutine(val viewModel: NicknameEditViewModel) {
    suspend operator fun invoke() {
        // A null nickname becomes an empty string, and success clears any error; failure keeps the
        // nickname and shows the error message or a localized fallback.
        viewModel.userRepository.getUserInfo()
            .onSuccess { user ->
                viewModel.nicknameState.value = viewModel.nicknameState.value.copy(
                    currentNickname = user.nickname.orEmpty(),
                    errorMessage = null
                )
            }
            .onFailure { error ->
                viewModel.nicknameState.value = viewModel.nicknameState.value.copy(
                    errorMessage = error.message ?: localize("获取昵称失败")
                )
            }
    }
}
// endregion
