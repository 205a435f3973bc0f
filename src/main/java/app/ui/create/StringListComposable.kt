/*
 * A composable wrapper that renders QuickPromptSection with the given prompt strings and forwards
 * each item click to onItemClick.
 */
package app.ui.create

import androidx.compose.runtime.Composable

class StringListComposable(
    private val items: List<String>,
    private val onItemClick: (String) -> Unit,
    private val flags: Int
) {
    @Composable
    operator fun invoke() {
        QuickPromptSection(items = items, onItemClick = onItemClick)
    }
}
