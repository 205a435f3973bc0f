/*
 * Holds every argument WordCountSection needs, so the section can later be rendered by a plain
 * no-argument call.
 */
package app.story.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class SettingsSectionContent(
    private val count: Int,
    private val enabled: Boolean,
    private val label: String,
    private val onCountChange: (Int) -> Unit,
    private val onEnabledChange: (Boolean) -> Unit,
    private val onTextChange: (String) -> Unit,
    private val color: Color
) {
    @Composable
    public operator fun invoke() {
        // Arguments go in by position, so this order must match WordCountSection's parameter
        // order.
        WordCountSection(
            count,
            enabled,
            label,
            onCountChange,
            onEnabledChange,
            onTextChange,
            color
        );
    }
}
