/*
 * Keeps a label, a message and an enabled flag so that invoking this object draws
 * childAvatarOrInitial again with them.
 */
package app.ui.create

import androidx.compose.runtime.Composable

class LabeledTextRecompose(
    val changed: Int,
    val enabled: Boolean,
    val label: String,
    val message: String,
) {

    // Re-runs the composable with the captured arguments
    @Composable
    operator fun invoke() {
        childAvatarOrInitial(
            label = label,
            message = message,
            enabled = enabled
        )
    }
}
