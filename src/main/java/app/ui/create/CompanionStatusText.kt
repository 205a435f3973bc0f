/*
 * Shows the current status message; reading uiState.value inside the composable makes it redraw
 * whenever that state changes.
 */
package app.ui.create

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.theme.AppColors

class CompanionStatusText(
    val uiState: State<CompanionEntryState>,
) {

    @Composable
    operator fun invoke() {
        Text(
            text = uiState.value.statusMessage,
            color = AppColors.messageTextColor
        )
    }
}
