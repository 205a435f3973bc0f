/*
 * Runs when a nickname is confirmed. It trims the input, then either writes an error into the view
 * model's state, returns without doing anything, or launches a save.
 */
package app.navigation

import app.i18n.localize
import androidx.lifecycle.viewModelScope
import com.quarero.ui.screens.settings.NicknameEditViewModel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

/**
 * 去除首尾空白后：为空则提示错误，与当前昵称不同则保存。
 */
internal class NicknameSubmitHandler(
    private val viewModel: NicknameEditViewModel
) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(nickname: String) {
        val trimmedName = nickname.trim()
        // Input that is only whitespace, such as "   ", trims to empty and gets a localized error
        // message.
        if (trimmedName.isBlank()) {
            viewModel.nicknameState.value = viewModel.nicknameState.value.copy(
                errorMessage = localize("\u6635\u79f0\u4e0d\u80fd\u4e3a\u7a7a")
            )
            return
        }
        // An unchanged name, for example " kid " when the current nickname is "kid", returns
        // without saving.
        if (trimmedName == viewModel.nicknameState.value.currentNickname) {
            return
        }
        // The save runs in the view model's scope, so it outlives the composable that called this
        // handler.
        viewModel.viewModelScope.launch {
            viewModel.saveNickname(trimmedName)
        }
    }
}
