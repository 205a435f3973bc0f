/*
 * Renders one tappable settings row that shows the user's nickname from the shared UI state and
 * calls the edit callback when tapped.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

// Lambda bridge for nickname row with value.
class NicknameRowLambda(
    val onEditNickname: () -> Unit,
    val flags: Int,
    val userState: State<SettingsUiState>
) {
    @Composable
    operator fun invoke() {
        val nickname = userState.value.userNickname
        // An empty nickname shows a localized placeholder instead; for example, "" shows the
        // placeholder and "abc" shows abc.
        SettingsRow(
            title = localize("我的昵称"),
            value = if (nickname.isEmpty()) localize("未设置") else nickname,
            onClick = onEditNickname
        )
    }
}
