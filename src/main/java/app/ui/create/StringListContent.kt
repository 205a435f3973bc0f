/*
 * Passes its story text, change callback, mood list and click handler unchanged to
 * EntryTypeButtonRow.
 */
package app.ui.create

import androidx.compose.runtime.Composable

@Composable
internal fun StringListContent(
    story: String,
    onStoryChange: (String) -> Unit,
    moods: List<String>,
    onClick: () -> Unit,
) {
    EntryTypeButtonRow(story, onStoryChange, moods, onClick)
}
