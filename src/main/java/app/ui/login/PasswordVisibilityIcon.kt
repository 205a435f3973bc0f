/*
 * Draws the eye icon for a password field from shared visibility state: a crossed-out eye while
 * the password is shown, an open eye while hidden.
 */
package app.ui.login

import app.i18n.localize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal class PasswordVisibilityIcon(private val passwordVisible: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        Icon(
            if (passwordVisible.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
            contentDescription = localize(if (passwordVisible.value) "隐藏密码" else "显示密码"),
            tint = Color(4286939257L)
        )
    }
}
