/*
 * Renders the delete button's label in the theme's error colour, showing the in-progress label
 * while isDeleting is true; reading uiState.value recomposes it on change.
 */
package app.voice.ui

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.DeleteButtonContent(uiState: androidx.compose.runtime.State<VoiceDetailUiState>) {
    Text(
        text = localize(
            if (uiState.value.isDeleting) "删除中..." else "删除"
        ),
        color = MaterialTheme.colorScheme.error,
    )
}
