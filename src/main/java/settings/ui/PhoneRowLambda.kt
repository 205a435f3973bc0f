/*
 * Renders the account block: a read-only row with the phone number from the shared UI state, an
 * inset divider, and a tappable row that forwards to the password-edit callback.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Phone row composable with password change action.
class PhoneRowLambda(
    val onEditPassword: () -> Unit,
    val flags: Int,
    val userState: State<SettingsUiState>
) {
    @Composable
    operator fun invoke() {
        // This row has no arrow and no onClick, so it only displays the phone value.
        SettingsRow(
            title = localize("手机号"),
            value = userState.value.userPhone,
            showArrow = false
        )
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
        SettingsRow(
            title = localize("修改登录密码"),
            onClick = onEditPassword
        )
    }
}
