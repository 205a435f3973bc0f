/*
 * Shows a TextButton whose click runs a HideStateAction over visibleState, with its label from
 * ExitCreateDialogSingletons.buttonLabel.
 */
package app.ui.create

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun ToggleButtonContent(visibleState: MutableState<Boolean>) {
    // Keyed on visibleState, the same action survives recompositions and is rebuilt only when a
    // different state object is passed.
    val toggle = remember(visibleState) {
        HideStateAction(visibleState = visibleState)
    }
    TextButton(
            onClick = toggle,
            content = ExitCreateDialogSingletons.buttonLabel
        )
}
