/*
 * Holds the arguments and Compose change flags for one GenerateButton call, and replays that call
 * each time it is invoked from inside composition.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ActionButtonWrapper(
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val modifier: Modifier,
    private val text: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Setting the lowest bit before updateChangedFlags marks the call as forced, so
        // GenerateButton does not skip itself on unchanged arguments.
        val nextFlags = updateChangedFlags(changedFlags or 1)
        GenerateButton(
            changed = nextFlags,
            changed1 = defaultFlags,
            modifier = modifier,
            text = text,
            onClick = onClick,
            enabled = enabled,
        )
    }
}
