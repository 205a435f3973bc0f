/*
 * A private wrapper that passes `playing` and `onClick` straight to `PreviewAudioButton` without
 * changes.
 */
package app.ui.components

import androidx.compose.runtime.Composable

@Composable
private fun PreviewAudioButtonUpdate(
    playing: Boolean,
    onClick: () -> Unit,
) {
    PreviewAudioButton(
        playing = playing,
        onClick = onClick,
    )
}
