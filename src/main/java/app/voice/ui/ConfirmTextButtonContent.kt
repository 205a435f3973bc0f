/*
 * Draws the confirm text button; its click handler hides the dialog flag first, then calls
 * onConfirm.
 */
package app.voice.ui

import app.i18n.localize
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun ConfirmTextButtonContent(
    showConfirmDialog: MutableState<Boolean>,
    onConfirm: () -> Unit
) {
    // Keyed on the state and the callback, so recompositions reuse one handler until either input
    // changes.
    val onConfirmState = remember(showConfirmDialog, onConfirm) {
        StoryClickHandler(onConfirm, showConfirmDialog)
    }

    TextButton(
        onClick = onConfirmState
    ) {
        Text(localize("确定"))
    }
}
