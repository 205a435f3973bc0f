/*
 * Decoration-box content for the nickname text field, which reads the shared nicknameState so the
 * hint reacts to each edit.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** 昵称输入框占位内容：未输入时显示「昵称」占位文字。 */
internal class NicknamePlaceholderLambda(val nicknameState: MutableState<String>) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            if (nicknameState.value.isEmpty()) {
                Text(text = localize("昵称"), color = AppColors.textHint, fontSize = 16.sp)
            }
            // Drawn after the hint in the same top-start Box, so the input is layered over the
            // placeholder and both begin at the same corner.
            innerTextField()
        }
    }
}
