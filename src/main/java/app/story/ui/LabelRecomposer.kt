/*
 * Holds the label and modifier so that a later invoke draws the same label again.
 */
package app.story.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Re-runs LabelText with the captured arguments.
class LabelRecomposer(val changedFlags: Int, val changedFlagsOther: Int, val modifier: Modifier, val label: String) {
    @Composable
    operator fun invoke() {
        LabelText(label, modifier)
    }
}
