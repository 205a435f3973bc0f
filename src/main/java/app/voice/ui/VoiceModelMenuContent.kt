/*
 * Provides a single dropdown menu item whose click handler is a SetFlagFalseThenInvokeAction built
 * from onDismiss and the shared expanded state.
 */
package app.voice.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class VoiceModelMenuContent(
    private val onDismiss: () -> Unit,
    private val expanded: MutableState<Boolean>
) {

    @Composable
    fun ColumnScope.Content() {
        // remember is keyed on expanded and onDismiss, so the same handler instance is reused
        // across recompositions until either of them changes.
        DropdownMenuItem(
            text = VoiceScreenComposables.deleteText,
            onClick = remember(expanded, onDismiss) { SetFlagFalseThenInvokeAction(onDismiss, expanded) }
        )
    }
}
