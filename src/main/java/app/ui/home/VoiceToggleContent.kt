/*
 * Composable function object that renders secondaryCreationSection, passing the enabled flag as
 * its unlimited argument and the two toggle callbacks unchanged.
 */
package app.ui.home

import androidx.compose.runtime.Composable

internal class VoiceToggleContent(
    private val enabled: Boolean,
    private val onToggleOn: () -> Unit,
    private val onToggleOff: () -> Unit
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        secondaryCreationSection(
            unlimited = enabled,
            onToggleOn = onToggleOn,
            onToggleOff = onToggleOff
        )
    }
}
