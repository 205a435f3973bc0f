/*
 * Renders ProtagonistSection from stored values: checked becomes includeProtagonist, and the
 * checked and text callbacks become the include and name change handlers; protagonistName and
 * uiScale are passed straight through.
 */
package app.story.ui

import androidx.compose.runtime.Composable

class SwitchRowContent(private val checked: Boolean, private val protagonistName: String, private val uiScale: Long, private val onCheckedChange: (Boolean) -> Unit, private val onTextChange: (String) -> Unit) {
    @Composable
    operator fun invoke() = ProtagonistSection(
        includeProtagonist = checked,
        protagonistName = protagonistName,
        uiScale = uiScale,
        onIncludeChange = onCheckedChange,
        onNameChange = onTextChange
    )
}
