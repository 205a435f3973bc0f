/*
 * Passes enabled and onClick straight through to GenerateAudioAction.
 */
package app.ui.create

import androidx.compose.runtime.Composable

@Composable
internal fun ToggleCardContent(
    enabled: Boolean,
    onClick: () -> Unit
) {
    GenerateAudioAction(enabled = enabled, onClick = onClick)
}
