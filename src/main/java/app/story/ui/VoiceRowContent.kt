/*
 * Hands the row's values on to ChildAvatarOrInitial, with durationMs placed first.
 */
package app.story.ui

import androidx.compose.runtime.Composable

@Composable
private fun VoiceRowContent(
    title: String,
    leadingText: String,
    selected: Boolean,
    durationMs: Long,
) {
    ChildAvatarOrInitial(durationMs, title, leadingText, selected)
}
